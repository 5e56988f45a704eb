/*
 * Determines the printer model and command set behind a connection, with the strategy fixed by
 * type. Type 0 matches a context connection's device name against per-model name patterns. Type 1
 * sends status requests to a Bluetooth printer, classifies the replies and asks for the model
 * name. Any other value looks the model up from a socket device's product code or manufacturer.
 * load stores the answer in model and commandSet, and the Bluetooth path builds its status matcher
 * from the commandSet already held. Timeouts and missing results are logged through ModelLookup
 * before being thrown.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class PrinterStatusLoader extends PrinterInfoLoader {
    public final int type;
    public final AbstractDevice connection;

    public PrinterStatusLoader(AbstractDevice connection, int type) {
        super(connection);
        this.type = type;
        this.connection = connection;
    }

    @Override
    public final AbstractDevice getConnection() {
        // A type that does not match the connection's class throws ClassCastException here.
        switch (type) {
            case 0 -> {
                return (ContextConnection) connection;
            }
            case 1 -> {
                return (BluetoothTransport) connection;
            }
            default -> {
                return (SocketDevice) connection;
            }
        }
    }

    @Override
    public final void load(int timeoutMillis) {
        try {
            switch (type) {
                case 0: {
                    ConnectSource device = ((ContextConnection) this.connection).device;
                    // A missing device is logged and thrown instead of falling back to a default
                    // model.
                    if (device == null) {
                        DeviceNotFoundException notFound = new DeviceNotFoundException("Device not found.");
                        ModelLookup.loggerFor(this).log(new NotFoundLogEntry(notFound, 2));
                        throw notFound;
                    }
                    String deviceName = device.name;
                    LinkedHashMap models = ModelLookup.modelTable();
                    // This is the starting model when no pattern or name matches; a match copies
                    // the entry's key into it.
                    PrinterModel model = new PrinterModel(6);
                    Iterator iterator = models.entrySet().iterator();
                    // match the device name against each model's pattern first, then against the exact names
                    while (true) {
                        if (!iterator.hasNext()) {
                            // Reached only after the regex pass found nothing. The first model
                            // whose exact name, the second element of the pair, matches the device
                            // name wins, in the LinkedHashMap's iteration order.
                            for (Map.Entry entry : (Set<Map.Entry>) models.entrySet()) {
                                ValuePair names = ((PrinterSettings) entry.getValue()).namePatterns;
                                String exactName;
                                if (names != null) {
                                    exactName = (String) names.second;
                                } else {
                                    exactName = null;
                                }
                                if (exactName == null || !TextCompare.matches(exactName, deviceName)) {
                                    continue;
                                }
                                model = PrinterModel.copy(model, (PrinterModelId) entry.getKey(), 2);
                                break;
                            }
                            break;
                        }
                        Map.Entry entry = (Map.Entry) iterator.next();
                        ValuePair names = ((PrinterSettings) entry.getValue()).namePatterns;
                        if (names == null) {
                            continue;
                        }
                        // The first element of each pair is a regular expression, compiled on
                        // every call, that must match the whole device name. The first matching
                        // entry ends the search.
                        String regex = (String) names.first;
                        Pattern pattern = Pattern.compile(regex);
                        if (pattern.matcher(deviceName).matches()) {
                            model = PrinterModel.copy(model, (PrinterModelId) entry.getKey(), 6);
                            break;
                        }
                    }
                    this.model = model;
                    // The command set follows from the chosen model id alone.
                    this.commandSet = ModelLookup.commandSetOf(model.modelId);
                    return;
                }

                case 1: {
                    PaperSize paperSize = PaperSize.instance;
                    // totalTimer measures the whole exchange, including the probe. readTimer
                    // bounds the initial request and the status reads.
                    Stopwatch totalTimer = new Stopwatch();
                    totalTimer.start();
                    AbstractDevice transport = (BluetoothTransport) this.connection;
                    Stopwatch readTimer = new Stopwatch();
                    readTimer.start();
                    // Input is cleared first, so leftover bytes from earlier traffic are not taken
                    // for a status reply.
                    transport.clearInput();
                    // Built from the commandSet this loader already holds, so which replies count
                    // as status depends on that earlier value.
                    StatusMatcher statusMatcher = new StatusMatcher(this.commandSet, 1);
                    ListHolder echoMatcher = new ListHolder();
                    FrameParser byteMatcher = new FrameParser(1);
                    // status request: ESC 6 1 twice, then DLE EOT 4
                    ArrayList request = new ArrayList<>();
                    Byte[] secondQuery = new Byte[3];
                    Byte[] firstQuery = new Byte[3];
                    Byte esc = (byte) 27;
                    firstQuery[0] = esc;
                    Byte queryCode = firstQuery[1] = (byte) 6;
                    Byte queryArg = firstQuery[2] = (byte) 1;
                    secondQuery[0] = esc;
                    secondQuery[1] = queryCode;
                    secondQuery[2] = queryArg;
                    request.addAll(CollectionHelpers.copyOf(ArrayHelpers.asList(firstQuery)));
                    request.addAll(CollectionHelpers.copyOf(ArrayHelpers.asList(secondQuery)));
                    Byte[] realtimeQuery = new Byte[3];
                    Byte dle = (byte) 16;
                    realtimeQuery[0] = dle;
                    Byte eot = (byte) 4;
                    realtimeQuery[1] = eot;
                    realtimeQuery[2] = eot;
                    request.addAll(CollectionHelpers.copyOf(ArrayHelpers.asList(realtimeQuery)));
                    // Each write and read gets whatever is left of timeoutMillis, so the deadline
                    // covers the whole loop rather than each call.
                    transport.write(timeoutMillis - (int) readTimer.elapsed(), request);
                    ArrayList received = new ArrayList<>();
                    int matchCount = 0;
                    int echoCount = 0;
                    ValuePair outcome;
                    while (true) {
                        // Replies arrive chunk by chunk. Bytes that may belong to a longer frame
                        // accumulate in received across iterations.
                        ArrayList chunk = transport.read(timeoutMillis - (int) readTimer.elapsed());
                        PrinterSeries unknownSet = PrinterSeries.Unknown;
                        // Once one status reply has matched, a chunk accepted by echoMatcher is
                        // counted instead. The second such chunk goes straight to the model-name
                        // query.
                        if (matchCount >= 1 && echoMatcher.match(chunk.size(), chunk).state == 2) {
                            echoCount++;
                            if (echoCount != 2) {
                                continue;
                            }
                        } else {
                            received.addAll(chunk);
                            int matchState = statusMatcher.match(received.size(), received).state;
                            // State 2 counts a matched reply, and state 1 keeps the buffered bytes
                            // and reads on. Any other state discards the buffer.
                            if (matchState != 2) {
                                if (matchState != 1) {
                                    received.clear();
                                    // A chunk that byteMatcher accepts, or whose first byte
                                    // StatusBytes.isStatus recognises, leads to the command-set
                                    // probe. Any other chunk is dropped and reading goes on.
                                    if (byteMatcher.createChild(chunk.size(), chunk).state != 2) {
                                        if (!StatusBytes.isStatus(((Number) chunk.get(0)).byteValue())) {
                                            // Only rejected chunks check the deadline, which
                                            // throws once readTimer exceeds timeoutMillis.
                                            if (timeoutMillis < readTimer.elapsed()) {
                                                PrinterRequestException timedOut = new PrinterRequestException("Request timed out.");
                                                ModelLookup.loggerFor(this).log(new TimeoutLogEntry(timedOut, 4));
                                                throw timedOut;
                                            }
                                            continue;
                                        }
                                    }
                                    // the reply does not tell the command set: probe the printer for it
                                    int remaining = timeoutMillis - (int) totalTimer.elapsed();
                                    Stopwatch probeTimer = new Stopwatch();
                                    probeTimer.start();
                                    transport.clearInput();
                                    // The probe sends ESC 118, then DLE EOT with the arguments 3,
                                    // 2 and 4, all in one write.
                                    ArrayList probe = new ArrayList<>();
                                    probe.addAll(CollectionHelpers.copyOf(ArrayHelpers.asList(new Byte[]{esc, Byte.valueOf((byte) 118)})));
                                    Byte[] statusQuery = new Byte[3];
                                    statusQuery[0] = dle;
                                    Byte arg3 = (byte) 3;
                                    statusQuery[1] = eot;
                                    statusQuery[2] = arg3;
                                    probe.addAll(CollectionHelpers.copyOf(ArrayHelpers.asList(statusQuery)));
                                    probe.addAll(CollectionHelpers.copyOf(ArrayHelpers.asList(new Byte[]{dle, eot, Byte.valueOf((byte) 2)})));
                                    probe.addAll(CollectionHelpers.copyOf(ArrayHelpers.asList(new Byte[]{dle, eot, eot})));
                                    transport.write(remaining, probe);
                                    ArrayList reply = new ArrayList<>();
                                    PrinterSeries detected;
                                    while (true) {
                                        // The probe reply is accumulated across reads, each
                                        // limited to the remaining budget minus the probe's
                                        // elapsed time.
                                        reply.addAll(transport.read(remaining - (int) probeTimer.elapsed()));
                                        // A two-byte reply whose bytes both have bit 0x20 equal to
                                        // BitFlag.REFERENCE means EscPosMobile, and exactly three
                                        // bytes means EscPos. A two-byte reply without that bit
                                        // keeps reading, and so does any size other than three.
                                        if (reply.size() == 2) {
                                            byte firstByte = ((Number) reply.get(0)).byteValue();
                                            BitFlag firstBits = new BitFlag(firstByte & 0x20);
                                            BitFlag expected = BitFlag.REFERENCE;
                                            if (firstBits.equals(expected)) {
                                                byte secondByte = ((Number) reply.get(1)).byteValue();
                                                if (new BitFlag(secondByte & 0x20).equals(expected)) {
                                                    detected = PrinterSeries.EscPosMobile;
                                                    break;
                                                }
                                            }
                                        }
                                        if (reply.size() != 3) {
                                            // The probe times out against remaining, the budget
                                            // left on totalTimer when the probe started.
                                            if (remaining < probeTimer.elapsed()) {
                                                PrinterRequestException timedOut = new PrinterRequestException("Request timed out.");
                                                ModelLookup.loggerFor(this).log(new TimeoutLogEntry(timedOut, 3));
                                                throw timedOut;
                                            }
                                            continue;
                                        }
                                        detected = PrinterSeries.EscPos;
                                        break;
                                    }
                                    PrinterCommand query;
                                    // Each detected series gets its own model-name query variant.
                                    // Any other series is logged and thrown.
                                    switch (detected) {
                                        case EscPos:
                                            query = new ModelNameQuery(0);
                                            break;
                                        case EscPosMobile:
                                            query = new ModelNameQuery(1);
                                            break;
                                        default: {
                                            PrinterRequestException unsupported = new PrinterRequestException(Checks.unexpectedState());
                                            ModelLookup.loggerFor(this).log(new UnsupportedLogEntry(unsupported, 11));
                                            throw unsupported;
                                        }
                                    }
                                    // A PrinterCommandException from the query is not rethrown. It
                                    // ends the loop with a new PrinterModel(6) and the Unknown
                                    // series.
                                    try {
                                        paperSize.awaitResponse(transport, query, remaining - (int) probeTimer.elapsed(), true);
                                    } catch (PrinterCommandException e) {
                                        outcome = new ValuePair(new PrinterModel(6), unknownSet);
                                        break;
                                    }
                                    // A query that completed without a result counts as an
                                    // unexpected state and is logged against the query and thrown.
                                    PrinterModel result = (PrinterModel) query.result;
                                    if (result == null) {
                                        PrinterRequestException missing = new PrinterRequestException(Checks.unexpectedState());
                                        ModelLookup.loggerFor(query).log(new MissingResultLogEntry(missing, 0));
                                        throw missing;
                                    }
                                    // Here the series comes from the probe, unlike the path below,
                                    // where it is derived from the model id.
                                    outcome = new ValuePair(result, detected);
                                    break;
                                }
                                continue;
                            }
                            // Two status replies are needed. After the first, received is cleared
                            // and later chunks are tested as echoes first.
                            if (++matchCount != 2) {
                                received.clear();
                                continue;
                            }
                        }
                        // Reached after two status replies or two echo chunks. The model-name
                        // query runs with the time left on totalTimer.
                        int remaining = timeoutMillis - (int) totalTimer.elapsed();
                        PrinterCommand query = new ModelNameQuery(0);
                        try {
                            paperSize.awaitResponse(transport, query, remaining, true);
                        } catch (PrinterCommandException e) {
                            outcome = new ValuePair(new PrinterModel(6), unknownSet);
                            break;
                        }
                        PrinterModel result = (PrinterModel) query.result;
                        if (result == null) {
                            PrinterRequestException missing = new PrinterRequestException(Checks.unexpectedState());
                            ModelLookup.loggerFor(query).log(new MissingResultLogEntry(missing, 0));
                            throw missing;
                        }
                        outcome = new ValuePair(result, ModelLookup.commandSetOf(result.modelId));
                        break;
                    }
                    // Both fields are assigned together only after the loop settles on an outcome,
                    // so an exception leaves them as they were.
                    this.model = (PrinterModel) outcome.first;
                    this.commandSet = (PrinterSeries) outcome.second;
                    return;
                }

                default: {
                    SocketDevice socketDevice = (SocketDevice) this.connection;
                    // A known address is used as is. Otherwise the device is looked up by
                    // identifier with the full timeout.
                    DeviceAddress address = socketDevice.device;
                    if (address == null) {
                        address = PaperSize.instance.findDevice(socketDevice.identifier, timeoutMillis);
                    }
                    PrinterModel model = ModelLookup.modelFromCode(address.productCode);
                    // An unknown product code falls back to a lookup by manufacturer name, with a
                    // null name passed as an empty string.
                    if (ModelLookup.isUnknown(model.modelId)) {
                        String modelName = address.manufacturer;
                        model = ModelLookup.modelFromName(modelName == null ? "" : modelName);
                    }
                    this.model = model;
                    this.commandSet = ModelLookup.commandSetOf(model.modelId);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the loaders propagate unwrapped through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Throws its argument as an unchecked type through the generic cast. It never returns; callers
     * use throw only to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
