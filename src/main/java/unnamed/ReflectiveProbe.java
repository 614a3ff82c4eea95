/*
 * Checks records read through a reader tied to the given activity against fixed CRC32 values,
 * reaching every class and method by a name built with decodeString. runProbe takes a string from
 * the activity and passes it with "r" to a two-string constructor. It then reads a header and a
 * record count and walks the records, closing the reader in a finally block. It returns 0 when
 * every check passes, a distinct small number for each failed check, and 8 for an IOException.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.zip.CRC32;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaList;

/**
 * Reflectively opens a data source obtained from the given activity, walks its records
 * and checks them against fixed CRC32 values. Returns a status code for the outcome.
 */
public final class ReflectiveProbe {

	private static final byte[] encodedBytes = new byte[] {
        -8, 1, 8, -22, 42, 11, 3, 20, -31, 22,
        7, 13, -5, 11, 3, -29, 49, -6, 6, -16,
        22, 24, -7, 18, -5, 19, 2, -1, 0, -49,
        58, 17, 4, 11, -10, 14, 11, -65, 26, 49,
        4, 11, -10, 24, 1, -2, 14, -2, 18, -7,
        -3, 3, 12, -41, 60, 0, -10, 19, -8, 1,
        8, -12, 26, 12, 8, 7, -4, 26, -16, -46,
        64, 11, -60, 41, 20, 18, -5, 16, 3, -39,
        39, 5, 7, 19, 5, -40, 40, 8, -2, -8,
        1, 8, -25, 52, -4, 5, 18, -9, 5, 11
	};

	public static int runProbe(org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaList updateDialogRef) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		try {
			Object controller = Class.forName(ReflectiveProbe.decodeString(-9, 23, -1)).getMethod(ReflectiveProbe.decodeString(-3, 6, -6), (Class[])null).invoke(updateDialogRef, (Object[])null);
			Object reader = Class.forName(ReflectiveProbe.decodeString(0, 66, 0)).getDeclaredConstructor(String.class, String.class).newInstance(controller, "r");
			try {
				// The Long returned here, minus 22, is passed to a method taking a long before the
				// 8-byte header is read and checked.
				long fieldPrimary = ((Long)Class.forName(ReflectiveProbe.decodeString(0, 66, 0)).getMethod(ReflectiveProbe.decodeString(2, 45, -18), (Class[])null).invoke(reader, (Object[])null)).longValue();
				Class.forName(ReflectiveProbe.decodeString(0, 66, 0)).getMethod(ReflectiveProbe.decodeString(9, 97, -20), Long.TYPE).invoke(reader, new Object[]{fieldPrimary - 22L});
				CRC32 crc = new CRC32();
				byte[] header = new byte[8];
				Class.forName(ReflectiveProbe.decodeString(0, 66, 0)).getMethod(ReflectiveProbe.decodeString(8, 89, -15), byte[].class).invoke(reader, new Object[]{header});
				crc.update(header);
				if (crc.getValue() != 2844092735L) {
					return 1;
				}
				// Values are turned around with reverseBytes, so a Short of 0x0300 becomes a count
				// of 3. A count with the top bit set is negative, which skips the loop below and
				// returns 0.
				int count = Short.reverseBytes(((Short)Class.forName(ReflectiveProbe.decodeString(0, 66, 0)).getMethod(ReflectiveProbe.decodeString(8, 58, -15), (Class[])null).invoke(reader, (Object[])null)).shortValue());
				Class.forName(ReflectiveProbe.decodeString(0, 66, 0)).getMethod(ReflectiveProbe.decodeString(9, 50, -15), Integer.TYPE).invoke(reader, new Object[]{6});
				long secondaryMagic = Integer.reverseBytes(((Integer)Class.forName(ReflectiveProbe.decodeString(0, 66, 0)).getMethod(ReflectiveProbe.decodeString(8, 0, -17), (Class[])null).invoke(reader, (Object[])null)).intValue());
				Class.forName(ReflectiveProbe.decodeString(0, 66, 0)).getMethod(ReflectiveProbe.decodeString(9, 97, -20), Long.TYPE).invoke(reader, new Object[]{secondaryMagic});
				int referenceValue = -1;
				while (count-- > 0) {
					Class.forName(ReflectiveProbe.decodeString(0, 66, 0)).getMethod(ReflectiveProbe.decodeString(8, 89, -15), byte[].class).invoke(reader, new Object[]{header});
					crc.reset();
					crc.update(header);
					if (crc.getValue() != 1388741895L) {
						return 2;
					}
					Class.forName(ReflectiveProbe.decodeString(0, 66, 0)).getMethod(ReflectiveProbe.decodeString(9, 50, -15), Integer.TYPE).invoke(reader, new Object[]{20});
					byte[] entryLabel = new byte[Short.reverseBytes(((Short)Class.forName(ReflectiveProbe.decodeString(0, 66, 0)).getMethod(ReflectiveProbe.decodeString(8, 58, -15), (Class[])null).invoke(reader, (Object[])null)).shortValue())];
					Class.forName(ReflectiveProbe.decodeString(0, 66, 0)).getMethod(ReflectiveProbe.decodeString(9, 50, -15), Integer.TYPE).invoke(reader, new Object[]{12});
					int expectedCount = Integer.reverseBytes(((Integer)Class.forName(ReflectiveProbe.decodeString(0, 66, 0)).getMethod(ReflectiveProbe.decodeString(8, 0, -17), (Class[])null).invoke(reader, (Object[])null)).intValue());
					Class.forName(ReflectiveProbe.decodeString(0, 66, 0)).getMethod(ReflectiveProbe.decodeString(8, 89, -15), byte[].class).invoke(reader, new Object[]{entryLabel});
					crc.update(entryLabel);
					long crcValue = crc.getValue();
					// The first record must give 3286905046, and its count becomes referenceValue.
					// While referenceValue stays negative, as after a first count of -1, the next
					// record is again treated as the first.
					if (referenceValue < 0) {
						if (crcValue == 3286905046L) {
							referenceValue = expectedCount;
							continue;
						}
						return 3;
					}
					// A record outside the three listed CRCs must have a count from 0 to
					// referenceValue, or it returns code 6 or 7. A record matching one of them
					// must have at least referenceValue, or it returns code 5. With referenceValue
					// 10, a count of 12 fails the first rule and passes the second.
					if (crcValue != 2305745111L && crcValue != 4254087999L && crcValue != 3845907709L) {
						if (expectedCount < 0) {
							return 6;
						}
						if (expectedCount > referenceValue) {
							return 7;
						}
						continue;
					}
					if (expectedCount < referenceValue) {
						return 5;
					}
				}
				return 0;
			} finally {
				Class.forName(ReflectiveProbe.decodeString(0, 66, 0)).getMethod("close", (Class[])null).invoke(reader, (Object[])null);
			}
		} catch (Exception e) {
			if (e instanceof IOException) {
				return 8;
			}
			throw e;
		}
	}

	/**
	 * Returns length + 24 chars. The first is keyIndex + 106, and each next one adds
	 * encodedBytes[si] - 5 to the previous, reading from index offset on; offset 97 with length
	 * -20 gives 4 chars from entries 97 to 99. String(byte[], 0) puts each byte in a char's low 8
	 * bits.
	 */
	private static String decodeString(int keyIndex, int offset, int length) {
		byte[] src = encodedBytes;
		int si = offset;
		int i = 0;
		int totalLen = length + 24;
		int key = keyIndex + 106;
		byte[] decoded = new byte[totalLen];
		while (true) {
			decoded[i] = (byte)key;
			if (++i >= totalLen) {
				return new String(decoded, 0);
			}
			key = src[si++] + key - 5;
		}
	}
}
