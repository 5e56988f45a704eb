package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.LazyThreadSafetyMode;

/**
 * Static helpers: lazy values and their property reads, the simple-type factory, JVM method
 * signatures, USB accessories, and the stored connection info of printers.
 */
public final class UsbUtils {
    /** The preferences file that connection info is stored in, one entry set per identifier. */
    static final String CONNECTION_INFO_PREFERENCES = "unnamed.ConnectionInfo";
    static final String IDENTIFIERS_KEY = "identifiers";

    private UsbUtils() {
    }

    // ---- lazy values

    public static Object getValue(LazyValue lazy, PropertyHandle property) {
        return lazy.getValue();
    }

    public static LazyValue lazy(LazyThreadSafetyMode mode, Producer producer) {
        return new LazyValue(mode, producer);
    }

    // ---- types

    /** A simple type whose member scope is computed when first used. */
    public static SimpleKotlinType createType(RecordSet annotations, LazyValue scope, TypeConstructor constructor, List arguments, boolean nullable) {
        return simpleType(annotations, new LazyScope(scope), constructor, arguments, nullable);
    }

    public static SimpleKotlinType simpleType(RecordSet annotations, MemberScope scope, TypeConstructor constructor, List arguments, boolean nullable) {
        SimpleKotlinType type = new ConcreteSimpleType((TypeHead) constructor, arguments, nullable, scope,
                new ActionHandler(annotations, constructor, arguments, nullable));
        return annotations.isEmpty() ? type : type.withAnnotations(annotations);
    }

    /** The type that an alias abbreviates to; an alias has no members of its own. */
    public static SimpleKotlinType createAbbreviation(RecordSet annotations, RecordSet attributes, TypeConstructor head, List arguments, boolean nullable) {
        return simpleType(annotations, ErrorMessages.createErrorScope("Scope for abbreviation: " + head, true), head, arguments, nullable);
    }

    public static SimpleKotlinType withAbbreviation(SimpleKotlinType expanded, SimpleKotlinType abbreviation) {
        return new AbbreviatedType(expanded, abbreviation);
    }

    public static KotlinType flexibleType(SimpleKotlinType lower, SimpleKotlinType upper) {
        return new FlexibleType(lower, upper);
    }

    /**
     * The not-null form of an intersection type with a nullable part: each part made not-null.
     * Null for any other type, or when no part is nullable.
     */
    public static SimpleKotlinType findSpecialized(SimpleKotlinType type) {
        if (!(type.getConstructor() instanceof IntersectionTypeConstructor)) {
            return null;
        }
        Collection<KotlinType> parts = ((IntersectionTypeConstructor) type.getConstructor()).intersectedTypes;
        boolean changed = false;
        List<KotlinType> notNull = new ArrayList<>(parts.size());
        for (KotlinType part : parts) {
            if (part.isMarkedNullable()) {
                changed = true;
                notNull.add(part.unwrap().copyNullable(false));
            } else {
                notNull.add(part);
            }
        }
        return changed ? new IntersectionTypeConstructor(notNull).createType() : null;
    }

    // ---- JVM signatures

    /** The method's name followed by its JVM descriptor, e.g. getName()Ljava/lang/String;. */
    public static String signatureOf(Method method) {
        StringBuilder builder = new StringBuilder(method.getName()).append('(');
        for (Class<?> parameter : method.getParameterTypes()) {
            builder.append(descriptorOf(parameter));
        }
        return builder.append(')').append(descriptorOf(method.getReturnType())).toString();
    }

    static String descriptorOf(Class<?> type) {
        if (type.isArray()) {
            return type.getName().replace('.', '/');
        }
        if (type.isPrimitive()) {
            switch (type.getName()) {
                case "void": return "V";
                case "boolean": return "Z";
                case "byte": return "B";
                case "char": return "C";
                case "short": return "S";
                case "int": return "I";
                case "long": return "J";
                case "float": return "F";
                default: return "D";
            }
        }
        return "L" + type.getName().replace('.', '/') + ";";
    }

    // ---- USB accessories

    /** The attached accessories, or an empty list. */
    public static List accessories(Context context) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        UsbAccessory[] list = manager == null ? null : manager.getAccessoryList();
        return list == null ? Collections.emptyList() : java.util.Arrays.asList(list);
    }

    /**
     * The accessory with this identifier: its serial is "UsSrN=" + identifier, or, without such a
     * serial, its model is the identifier (as discovery names accessories).
     */
    public static UsbAccessory findAccessory(Context context, String identifier) {
        for (Object item : accessories(context)) {
            UsbAccessory accessory = (UsbAccessory) item;
            String serial = accessory.getSerial();
            if (serial != null && serial.startsWith("UsSrN=")) {
                if (serial.substring(6).equals(identifier)) {
                    return accessory;
                }
            } else if (identifier.equals(accessory.getModel())) {
                return accessory;
            }
        }
        return null;
    }

    // ---- stored connection info

    /** Reads the printer's addresses, answered to the device information request. */
    public static ConnectionInfo read(PrinterConnection printer, int timeout) {
        DeviceInfoParser parser = new DeviceInfoParser();
        PaperSize.instance.awaitResponse(printer, parser, timeout, true);
        ConnectionInfo info = new ConnectionInfo();
        info.lanIdentifier = parser.getParsedValue(SerialAddressType.MacAddress);
        info.lanAlternateIdentifier = parser.getParsedValue(SerialAddressType.WLANMacAddress);
        info.bluetoothIdentifier = parser.getParsedValue(SerialAddressType.BluetoothAddress);
        info.usbIdentifier = parser.getParsedValue(SerialAddressType.UsbSerialNumber);
        return info;
    }

    /** Stores the info under its identifier, replacing what was stored for it. */
    public static void save(ConnectionInfo info, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CONNECTION_INFO_PREFERENCES, Context.MODE_PRIVATE);
        Set<String> identifiers = new HashSet<>(preferences.getStringSet(IDENTIFIERS_KEY, Collections.emptySet()));
        identifiers.add(info.identifier);
        String key = info.identifier + "/";
        preferences.edit()
                .putStringSet(IDENTIFIERS_KEY, identifiers)
                .putString(key + "lan", info.lanIdentifier)
                .putString(key + "lanAlternate", info.lanAlternateIdentifier)
                .putString(key + "bluetooth", info.bluetoothIdentifier)
                .putString(key + "usb", info.usbIdentifier)
                .commit();
    }

    /**
     * The stored info of the printer that shares any identifier or address with the given info, or
     * null if none is stored.
     */
    public static ConnectionInfo resolve(ConnectionInfo info, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CONNECTION_INFO_PREFERENCES, Context.MODE_PRIVATE);
        List<String> wanted = addressesOf(info);
        for (String identifier : preferences.getStringSet(IDENTIFIERS_KEY, Collections.emptySet())) {
            ConnectionInfo stored = new ConnectionInfo();
            String key = identifier + "/";
            stored.identifier = identifier;
            stored.lanIdentifier = preferences.getString(key + "lan", null);
            stored.lanAlternateIdentifier = preferences.getString(key + "lanAlternate", null);
            stored.bluetoothIdentifier = preferences.getString(key + "bluetooth", null);
            stored.usbIdentifier = preferences.getString(key + "usb", null);
            for (String address : addressesOf(stored)) {
                if (wanted.contains(address)) {
                    return stored;
                }
            }
        }
        return null;
    }

    static List<String> addressesOf(ConnectionInfo info) {
        List<String> addresses = new ArrayList<>();
        for (String address : new String[]{info.identifier, info.lanIdentifier, info.lanAlternateIdentifier,
                info.bluetoothIdentifier, info.usbIdentifier}) {
            if (address != null) {
                addresses.add(address);
            }
        }
        return addresses;
    }

    /** A member scope read from a lazy value on first use. */
    static final class LazyScope implements MemberScope {
        final LazyValue scope;

        LazyScope(LazyValue scope) {
            this.scope = scope;
        }

        MemberScope delegate() {
            return (MemberScope) scope.getValue();
        }

        @Override
        public Collection getContributedFunctions(Identifier name, int location) {
            return delegate().getContributedFunctions(name, location);
        }

        @Override
        public Collection getContributedVariables(Identifier name, int location) {
            return delegate().getContributedVariables(name, location);
        }

        @Override
        public Classifier getContributedClassifier(Identifier name, int location) {
            return delegate().getContributedClassifier(name, location);
        }

        @Override
        public Collection getContributedDescriptors(DescriptorKindFilter kindFilter, OneArgFunction nameFilter) {
            return delegate().getContributedDescriptors(kindFilter, nameFilter);
        }
    }
}
