/*
 * Recognizes printer status frames in received bytes and stores the decoded PrinterStatus in
 * result as a side effect. createChild returns a ChildNode tag: 1 when more bytes are needed, 2
 * with the matched range when a frame is decoded, and 3 when the bytes cannot start a frame. Mode
 * 0 scans every offset for a four-byte frame, while other modes accept only a one-byte status at
 * index 0. This class never clears result.
 */
package unnamed;

import android.util.Range;

import java.util.List;

public final class FrameParser implements Recognizable {

    public PrinterStatus result;
    public final int mode;
    public List patterns;

    public FrameParser(int mode) {
        this.mode = mode;
        // Only mode 1 gets default patterns; in other modes patterns stays null until a caller
        // assigns it.
        if (mode == 1) {
            patterns = ByteListUtils.toList(Exceptions.asList(
                    new Byte[]{
                            (byte) 16,
                            (byte) 4,
                            (byte) 4
                    }));
        }
    }

    @Override
    public final List getItems() {
        return this.patterns;
    }

    @Override
    public final ChildNode createChild(int baseOffset, List responseBytes) {
        switch (this.mode) {
            case 0: {
                // A frame is four bytes: a header with bit 4 set and bits 0, 1 and 7 clear,
                // followed by three bytes with bits 4 and 7 clear
                ChildNode payload;
                // baseOffset is the number of usable bytes. A tag 3 at one offset moves the scan
                // on by one, while tags 1 and 2 end it.
                for (int offset = 0; offset < baseOffset; offset++) {
                    frame:
                    {
                        if (baseOffset <= offset) {
                            payload = new ChildNode(1);
                            break frame;
                        }

                        byte headerByte = ((Number) responseBytes.get(offset)).byteValue();

                        if (new BitFlag(headerByte & 1).equals(BitFlag.BIT_0)
                                || new BitFlag(headerByte & 2).equals(BitFlag.BIT_1)
                                || !new BitFlag(headerByte & 16).equals(BitFlag.BIT_4)
                                || new BitFlag(headerByte & 128).equals(BitFlag.BIT_7)) {
                            payload = new ChildNode(3);
                            break frame;
                        }

                        int headerBoundary = offset + 4;
                        // A valid header too close to the end yields tag 1: with 6 bytes and a
                        // header at offset 3, the boundary 7 exceeds 6.
                        if (baseOffset < headerBoundary) {
                            payload = new ChildNode(1);
                            break frame;
                        }

                        for (int index = 1; index < 4; index++) {
                            byte followingByte = ((Number) responseBytes.get(offset + index)).byteValue();
                            if (new BitFlag(followingByte & 16).equals(BitFlag.BIT_4)
                                    || new BitFlag(followingByte & 128).equals(BitFlag.BIT_7)) {
                                payload = new ChildNode(3);
                                break frame;
                            }
                        }

                        // With 6 bytes, an invalid header at 0 and a valid frame at 1, the match
                        // is Range(1, 5) and subList takes the 4 bytes at offsets 1 to 4.
                        List statusBytes = responseBytes.subList(offset, headerBoundary);

                        PrinterStatus printerStatus = new PrinterStatus();

                        byte firstByte = ((Number) statusBytes.get(0)).byteValue();
                        // First-byte bits 2, 3 and 5 set drawer open, offline and cover open.
                        printerStatus.drawerOpen = new BitFlag(firstByte & 4).equals(BitFlag.BIT_2);
                        printerStatus.offline = new BitFlag(firstByte & 8).equals(BitFlag.BIT_3);
                        printerStatus.coverOpen = new BitFlag(firstByte & 32).equals(BitFlag.BIT_5);

                        // The second byte is read but not evaluated
                        ((Number) statusBytes.get(1)).byteValue();
                        ((Number) statusBytes.get(1)).byteValue();
                        ((Number) statusBytes.get(1)).byteValue();

                        byte thirdByte = ((Number) statusBytes.get(2)).byteValue();
                        // Each paper flag needs both bits of its pair in the third byte: bits 0
                        // and 1 for near end, bits 2 and 3 for end.
                        printerStatus.paperNearEnd = new BitFlag(thirdByte & 1).equals(BitFlag.BIT_0)
                                && new BitFlag(thirdByte & 2).equals(BitFlag.BIT_1);
                        printerStatus.paperEnd = new BitFlag(thirdByte & 4).equals(BitFlag.BIT_2)
                                && new BitFlag(thirdByte & 8).equals(BitFlag.BIT_3);

                        // Drawer open and paper near end do not count as errors.
                        printerStatus.hasError = printerStatus.offline || printerStatus.coverOpen || printerStatus.paperEnd;
                        result = printerStatus;
                        payload = new ChildNode(2, new Range(offset, headerBoundary));
                    }
                    if (payload.tag != 3) {
                        return payload;
                    }
                }

                // When every offset was rejected, the result is tag 1, the same as for too few
                // bytes.
                return new ChildNode(1);
            }
            default: {
                // An empty buffer needs more data.
                if (baseOffset == 0) {
                    return new ChildNode(1);
                }

                byte headerByte = ((Number) responseBytes.get(0)).byteValue();
                // A one-byte frame is any byte with bits 4 and 5 set. Bit 0 means paper end, bit 1
                // means cover open, and either one sets offline and error.
                if (new BitFlag(headerByte & 16).equals(BitFlag.BIT_4)
                        && new BitFlag(headerByte & 32).equals(BitFlag.BIT_5)) {
                    PrinterStatus printerStatus = new PrinterStatus();
                    boolean firstBit = new BitFlag(headerByte & 1).equals(BitFlag.BIT_0);
                    boolean secondBit = new BitFlag(headerByte & 2).equals(BitFlag.BIT_1);
                    printerStatus.paperEnd = firstBit;
                    printerStatus.coverOpen = secondBit;
                    printerStatus.offline = firstBit || secondBit;
                    printerStatus.hasError = printerStatus.offline;
                    result = printerStatus;
                    return new ChildNode(2, new Range(0, 1));
                }

                // Unlike mode 0, a bad first byte here is rejected without trying later offsets.
                return new ChildNode(3);
            }
        }
    }
}
