package unnamed;

import android.util.Range;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FirmwareInfoParser implements ParserCallback, PayloadSource, NodeSource {
   public Object result;

   public FirmwareInfoParser(Object result) {
      this.result = result;
   }

   // Section offset is stored at bytes 28..30; the section begins with its own two-byte length.
   public static void readVersionFields(DeviceAddress deviceAddress, List bytes) {
      int startIndex = new BigInteger(ByteUtils.copyRange(ByteListUtils.toByteArray(bytes), 28, 30)).intValue();
      int flagStart = startIndex + 2;
      int payloadLength = new BigInteger(ByteUtils.copyRange(ByteListUtils.toByteArray(bytes), startIndex, flagStart)).intValue();
      if (payloadLength > flagStart - startIndex) {
         Boolean wanEnabled = null;
         try {
            byte[] discoverableBytes = ByteUtils.copyRange(ByteListUtils.toByteArray(bytes), flagStart, startIndex + 4);
            int discoverableFlag = Integer.parseInt(StringUtils.replace(new String(discoverableBytes, StandardCharsets.UTF_8), String.valueOf('\u0000'), ""));
            deviceAddress.discoverable = discoverableFlag != 0 ? discoverableFlag != 1 ? null : Boolean.FALSE : Boolean.TRUE;
         } catch (NumberFormatException e) {
            // malformed flag: leave unset
         }
         int localIpStart = startIndex + 4;
         if (payloadLength > localIpStart - startIndex) {
            // four bytes as a dotted address
            StringBuilder localIpBuilder = new StringBuilder();
            deviceAddress.localIp = localIpBuilder.append(((Number) bytes.get(ByteFormatter.appendSegment(localIpBuilder,
                  ((Number) bytes.get(ByteFormatter.appendSegment(localIpBuilder,
                  ((Number) bytes.get(ByteFormatter.appendSegment(localIpBuilder, ((Number) bytes.get(localIpStart)).byteValue() & 0xff, '.', startIndex, 5)))
                  .byteValue() & 0xff, '.', startIndex, 6))).byteValue() & 0xff, '.', startIndex, 7))).byteValue()
                  & 0xff).toString();
            int subnetStart = startIndex + 8;
            if (payloadLength > subnetStart - startIndex) {
               StringBuilder subnetBuilder = new StringBuilder();
               deviceAddress.localSubnetMask = subnetBuilder.append(((Number) bytes.get(ByteFormatter.appendSegment(subnetBuilder,
                     ((Number) bytes.get(ByteFormatter.appendSegment(subnetBuilder,
                     ((Number) bytes.get(ByteFormatter.appendSegment(subnetBuilder, ((Number) bytes.get(subnetStart)).byteValue() & 0xff, '.',
                     startIndex, 9))).byteValue() & 0xff, '.', startIndex, 10))).byteValue() & 0xff, '.', startIndex,
                     11))).byteValue() & 0xff).toString();
               int gatewayStart = startIndex + 12;
               if (payloadLength > gatewayStart - startIndex) {
                  StringBuilder gatewayBuilder = new StringBuilder();
                  deviceAddress.gatewayIp = gatewayBuilder.append(((Number) bytes.get(ByteFormatter.appendSegment(gatewayBuilder,
                        ((Number) bytes.get(ByteFormatter.appendSegment(gatewayBuilder,
                        ((Number) bytes.get(ByteFormatter.appendSegment(gatewayBuilder, ((Number) bytes.get(gatewayStart)).byteValue() & 0xff, '.',
                        startIndex, 13))).byteValue() & 0xff, '.', startIndex, 14))).byteValue() & 0xff, '.',
                        startIndex, 15))).byteValue() & 0xff).toString();
                  int dhcpStart = startIndex + 16;
                  if (payloadLength > dhcpStart - startIndex) {
                     try {
                        byte[] dhcpBytes = ByteUtils.copyRange(ByteListUtils.toByteArray(bytes), dhcpStart, startIndex + 18);
                        int dhcpFlag = Integer.parseInt(StringUtils.replace(new String(dhcpBytes, StandardCharsets.UTF_8), String.valueOf('\u0000'), ""));
                        deviceAddress.dhcpEnabled = dhcpFlag != 0 ? dhcpFlag != 1 ? null : Boolean.FALSE : Boolean.TRUE;
                     } catch (NumberFormatException e) {
                        // malformed flag: leave unset
                     }
                     int lanStart = startIndex + 18;
                     if (payloadLength > lanStart - startIndex) {
                        try {
                           byte[] lanBytes = ByteUtils.copyRange(ByteListUtils.toByteArray(bytes), lanStart, startIndex + 20);
                           int lanFlag = Integer.parseInt(StringUtils.replace(new String(lanBytes, StandardCharsets.UTF_8), String.valueOf('\u0000'),
                                 ""));
                           deviceAddress.lanEnabled = lanFlag != 0 ? lanFlag != 1 ? null : Boolean.FALSE : Boolean.TRUE;
                        } catch (NumberFormatException e) {
                           // malformed flag: leave unset
                        }
                        int wanStart = startIndex + 20;
                        if (payloadLength > wanStart - startIndex) {
                           try {
                              byte[] wanSource = ByteListUtils.toByteArray(bytes);
                              startIndex += 22;
                              byte[] wanBytes = ByteUtils.copyRange(wanSource, wanStart, startIndex);
                              int wanFlag = Integer.parseInt(StringUtils.replace(new String(wanBytes, StandardCharsets.UTF_8),
                                    String.valueOf('\u0000'), ""));
                              if (wanFlag != 0) {
                                 if (wanFlag == 1) {
                                    wanEnabled = Boolean.FALSE;
                                 }
                              } else {
                                 wanEnabled = Boolean.TRUE;
                              }
                              deviceAddress.wanEnabled = wanEnabled;
                           } catch (NumberFormatException e) {
                              // malformed flag: leave unset
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   public static void readNameFields(DeviceAddress deviceAddress, List bytes) {
      int startIndex = new BigInteger(ByteUtils.copyRange(ByteListUtils.toByteArray(bytes), 30, 32)).intValue();
      int displayNameStart = startIndex + 2;
      int payloadLength = new BigInteger(ByteUtils.copyRange(ByteListUtils.toByteArray(bytes), startIndex, displayNameStart)).intValue();
      if (payloadLength > displayNameStart - startIndex) {
         byte[] displayNameSource = ByteListUtils.toByteArray(bytes);
         int labelStart = startIndex + 34;
         byte[] displayNameBytes = ByteUtils.copyRange(displayNameSource, displayNameStart, labelStart);
         Charset charset = StandardCharsets.UTF_8;
         deviceAddress.displayName = StringUtils.replace(new String(displayNameBytes, charset), String.valueOf('\u0000'), "");
         if (payloadLength > labelStart - startIndex) {
            byte[] labelSource = ByteListUtils.toByteArray(bytes);
            int manufacturerStart = startIndex + 66;
            byte[] labelBytes = ByteUtils.copyRange(labelSource, labelStart, manufacturerStart);
            deviceAddress.label = StringUtils.replace(new String(labelBytes, charset), String.valueOf('\u0000'), "");
            if (payloadLength > manufacturerStart - startIndex) {
               byte[] manufacturerSource = ByteListUtils.toByteArray(bytes);
               int vendorStart = startIndex + 130;
               byte[] manufacturerBytes = ByteUtils.copyRange(manufacturerSource, manufacturerStart, vendorStart);
               deviceAddress.manufacturer = StringUtils.replace(new String(manufacturerBytes, charset), String.valueOf('\u0000'), "");
               if (payloadLength > vendorStart - startIndex) {
                  byte[] vendorSource = ByteListUtils.toByteArray(bytes);
                  startIndex += 162;
                  byte[] vendorBytes = ByteUtils.copyRange(vendorSource, vendorStart, startIndex);
                  deviceAddress.vendorInfo = StringUtils.replace(new String(vendorBytes, charset), String.valueOf('\u0000'), "");
               }
            }
         }
      }
   }

   public static void readNetworkFields(DeviceAddress deviceAddress, List bytes) {
      int startIndex = new BigInteger(ByteUtils.copyRange(ByteListUtils.toByteArray(bytes), 32, 34)).intValue();
      int productCodeStart = startIndex + 2;
      int payloadLength = new BigInteger(ByteUtils.copyRange(ByteListUtils.toByteArray(bytes), startIndex, productCodeStart)).intValue();
      if (payloadLength > productCodeStart - startIndex) {
         byte[] productCodeSource = ByteListUtils.toByteArray(bytes);
         int portStart = startIndex + 66;
         byte[] productCodeBytes = ByteUtils.copyRange(productCodeSource, productCodeStart, portStart);
         Charset charset = StandardCharsets.UTF_8;
         deviceAddress.productCode = StringUtils.replace(new String(productCodeBytes, charset), String.valueOf('\u0000'), "");
         if (payloadLength > portStart - startIndex) {
            int addressStart = startIndex + 68;
            deviceAddress.port = new BigInteger(ByteUtils.copyRange(ByteListUtils.toByteArray(bytes), portStart, addressStart)).intValue();
            if (payloadLength > addressStart - startIndex) {
               // four bytes as a dotted address
               StringBuilder addressBuilder = new StringBuilder();
               deviceAddress.address = addressBuilder.append(((Number) bytes.get(ByteFormatter.appendSegment(addressBuilder,
                     ((Number) bytes.get(ByteFormatter.appendSegment(addressBuilder,
                     ((Number) bytes.get(ByteFormatter.appendSegment(addressBuilder, ((Number) bytes.get(addressStart)).byteValue() & 0xff, '.', startIndex,
                     69))).byteValue() & 0xff, '.', startIndex, 70))).byteValue() & 0xff, '.', startIndex, 71)))
                     .byteValue() & 0xff).toString();
               int extraStart = startIndex + 72;
               if (payloadLength > extraStart - startIndex) {
                  byte[] extraSource = ByteListUtils.toByteArray(bytes);
                  int aliasStart = startIndex + 104;
                  deviceAddress.extraBytes = ByteUtils.toByteList(ByteUtils.copyRange(extraSource, extraStart, aliasStart));
                  if (payloadLength > aliasStart - startIndex) {
                     byte[] aliasSource = ByteListUtils.toByteArray(bytes);
                     int tailStart = startIndex + 168;
                     byte[] aliasBytes = ByteUtils.copyRange(aliasSource, aliasStart, tailStart);
                     deviceAddress.alias = StringUtils.replace(new String(aliasBytes, charset), String.valueOf('\u0000'), "");
                     if (payloadLength > tailStart - startIndex) {
                        byte[] tailSource = ByteListUtils.toByteArray(bytes);
                        startIndex += 200;
                        byte[] tailBytes = ByteUtils.copyRange(tailSource, tailStart, startIndex);
                        deviceAddress.tail = StringUtils.replace(new String(tailBytes, charset), String.valueOf('\u0000'), "");
                     }
                  }
               }
            }
         }
      }
   }

   public static void readDeviceFields(DeviceAddress deviceAddress, List bytes) {
      int startIndex = new BigInteger(ByteUtils.copyRange(ByteListUtils.toByteArray(bytes), 26, 28)).intValue();
      int modelStart = startIndex + 2;
      int payloadLength = new BigInteger(ByteUtils.copyRange(ByteListUtils.toByteArray(bytes), startIndex, modelStart)).intValue();
      if (payloadLength > modelStart - startIndex) {
         byte[] textBytes = ByteListUtils.toByteArray(bytes);
         int hardwareStart = startIndex + 18;
         byte[] modelBytes = ByteUtils.copyRange(textBytes, modelStart, hardwareStart);
         Charset charset = StandardCharsets.UTF_8;
         deviceAddress.model = StringUtils.replace(new String(modelBytes, charset), String.valueOf('\u0000'), "");
         if (payloadLength > hardwareStart - startIndex) {
            byte[] hardwareSource = ByteListUtils.toByteArray(bytes);
            int serialStart = startIndex + 26;
            byte[] hardwareBytes = ByteUtils.copyRange(hardwareSource, hardwareStart, serialStart);
            deviceAddress.hardwareRevision = StringUtils.replace(new String(hardwareBytes, charset), String.valueOf('\u0000'), "");
            if (payloadLength > serialStart - startIndex) {
               byte[] serialSource = ByteListUtils.toByteArray(bytes);
               int nameStart = startIndex + 34;
               byte[] serialBytes = ByteUtils.copyRange(serialSource, serialStart, nameStart);
               deviceAddress.serialNumber = StringUtils.replace(new String(serialBytes, charset), String.valueOf('\u0000'), "");
               if (payloadLength > nameStart - startIndex) {
                  byte[] nameSource = ByteListUtils.toByteArray(bytes);
                  int typeStart = startIndex + 42;
                  byte[] nameBytes = ByteUtils.copyRange(nameSource, nameStart, typeStart);
                  deviceAddress.deviceName = StringUtils.replace(new String(nameBytes, charset), String.valueOf('\u0000'), "");
                  if (payloadLength > typeStart - startIndex) {
                     try {
                        byte[] typeBytes = ByteUtils.copyRange(ByteListUtils.toByteArray(bytes), typeStart, startIndex + 44);
                        deviceAddress.deviceType = Integer.parseInt(StringUtils.replace(new String(typeBytes, charset), String.valueOf('\u0000'), ""));
                     } catch (NumberFormatException e) {
                        // malformed type: leave unset
                     }
                     int macStart = startIndex + 44;
                     if (payloadLength > macStart - startIndex) {
                        byte[] macBytes = ByteUtils.copyRange(ByteListUtils.toByteArray(bytes), macStart, startIndex + 50);
                        StringBuilder macBuilder = new StringBuilder();
                        int length = macBytes.length;
                        for (int index = 0; index < length; index++) {
                           macBuilder.append(String.format("%02X", macBytes[index]));
                        }
                        String macAddress = macBuilder.toString();
                        deviceAddress.macAddress = macAddress;
                        if (RegexUtils.matches("^([0-9A-Fa-f]{2}[:-]?){5}[0-9A-Fa-f]{2}$", macAddress)) {
                           String plainMac = StringUtils.replace(StringUtils.replace(macAddress, ":", ""), "-", "");
                           macAddress = plainMac.toUpperCase(Locale.ROOT);
                        }
                        deviceAddress.macAddress = macAddress;
                        int ipStart = startIndex + 54;
                        if (payloadLength > ipStart - startIndex) {
                           // four bytes as a dotted address
                           StringBuilder ipBuilder = new StringBuilder();
                           deviceAddress.ipAddress = ipBuilder.append(((Number) bytes.get(ByteFormatter.appendSegment(ipBuilder,
                                 ((Number) bytes.get(ByteFormatter.appendSegment(ipBuilder,
                                 ((Number) bytes.get(ByteFormatter.appendSegment(ipBuilder,
                                 ((Number) bytes.get(ipStart)).byteValue() & 0xff, '.', startIndex, 55))).byteValue()
                                 & 0xff, '.', startIndex, 56))).byteValue() & 0xff, '.', startIndex, 57)))
                                 .byteValue() & 0xff).toString();
                           int hostnameStart = startIndex + 58;
                           if (payloadLength > hostnameStart - startIndex) {
                              byte[] hostnameSource = ByteListUtils.toByteArray(bytes);
                              int subnetStart = startIndex + 74;
                              byte[] hostnameBytes = ByteUtils.copyRange(hostnameSource, hostnameStart, subnetStart);
                              deviceAddress.hostname = StringUtils.replace(new String(hostnameBytes, StandardCharsets.UTF_8), String.valueOf('\u0000'), "");
                              if (payloadLength > subnetStart - startIndex) {
                                 StringBuilder subnetBuilder = new StringBuilder();
                                 deviceAddress.subnetMask = subnetBuilder.append(((Number) bytes.get(ByteFormatter.appendSegment(subnetBuilder,
                                       ((Number) bytes.get(ByteFormatter.appendSegment(subnetBuilder,
                                       ((Number) bytes.get(ByteFormatter.appendSegment(subnetBuilder,
                                       ((Number) bytes.get(subnetStart)).byteValue() & 0xff, '.', startIndex, 75)))
                                       .byteValue() & 0xff, '.', startIndex, 76))).byteValue() & 0xff, '.',
                                       startIndex, 77))).byteValue() & 0xff).toString();
                                 int gatewayStart = startIndex + 78;
                                 if (payloadLength > gatewayStart - startIndex) {
                                    StringBuilder gatewayBuilder = new StringBuilder();
                                    deviceAddress.gatewayAddress = gatewayBuilder.append(((Number) bytes.get(ByteFormatter.appendSegment(gatewayBuilder,
                                          ((Number) bytes.get(ByteFormatter.appendSegment(gatewayBuilder,
                                          ((Number) bytes.get(ByteFormatter.appendSegment(gatewayBuilder,
                                          ((Number) bytes.get(gatewayStart)).byteValue() & 0xff, '.', startIndex, 79)))
                                          .byteValue() & 0xff, '.', startIndex, 80))).byteValue() & 0xff,
                                          '.', startIndex, 81))).byteValue() & 0xff).toString();
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public List getItems() {
      return ByteListUtils.toList(PacketBuilder.build(1));
   }

   @Override
   public ChildNode createChild(int size, List data) {
      if (size < 302) {
         return new ChildNode(1);
      }

      String dataString = new String(ByteListUtils.toByteArray(data), StandardCharsets.ISO_8859_1);
      int startIndex = StringUtils.indexOf(dataString, "STR_BCAST", 0, 6);
      if (startIndex == -1) {
         return new ChildNode(1);
      }

      Pattern versionPattern = Pattern.compile("RS[0-9]+(\\.[0-9]+)+");
      Matcher matcher = versionPattern.matcher(dataString);
      RegexMatch versionMatch;
      if (!matcher.find(0)) {
         versionMatch = null;
      } else {
         versionMatch = new RegexMatch(matcher, dataString);
      }
      if (versionMatch == null) {
         return new ChildNode(1);
      }

      String versionValue = ((Matcher) versionMatch.matcher).group();
      int endIndex = new BigInteger(ByteUtils.copyRange(ByteListUtils.toByteArray(data), startIndex + 24, startIndex + 26)).intValue() + startIndex;
      if (size < endIndex) {
         return new ChildNode(1);
      }

      List payload = ByteUtils.toByteList(ByteUtils.copyRange(ByteListUtils.toByteArray(data), startIndex, endIndex));

      try {
         DeviceAddress deviceAddress = new DeviceAddress();
         deviceAddress.firmwareVersion = versionValue.substring(2);
         readDeviceFields(deviceAddress, payload);
         readVersionFields(deviceAddress, payload);
         readNameFields(deviceAddress, payload);
         readNetworkFields(deviceAddress, payload);
         String manufacturer = deviceAddress.manufacturer;
         if (manufacturer == null) {
            return new ChildNode(3);
         }
         if (EventBus.isSupported(EventBus.lookup(manufacturer).modelId) && deviceAddress.alias == null) {
            return new ChildNode(1);
         }
         result = deviceAddress;
      } catch (Exception exception) {
         return new ChildNode(3);
      }
      return new ChildNode(2, new Range(Integer.valueOf(startIndex), Integer.valueOf(endIndex)));
   }

   public FirmwareInfoParser() {}
}
