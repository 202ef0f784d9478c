/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn;

import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pasn.error.ASN1FormatException;

/**
 * Base of the time types, shown as "YYYY-MM-DD hh:mm:ss" and the zone. The pattern's groups are
 * year, month, day, hour, minute, second, fraction and zone; a two digit year below 50 is 20xx.
 */
public abstract class ASN1Time extends ASN1GenericObject {

	private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm:ss");

	private final Pattern pattern;

	private String value;

	protected ASN1Time(int universalTag, String pattern) {
		super(universalTag);
		this.pattern = Pattern.compile(pattern);
	}

	public void decode(byte[] value) throws ASN1FormatException {
		String text = new String(value, StandardCharsets.ISO_8859_1);
		Matcher m = pattern.matcher(text);
		if (!m.matches()) {
			throw new ASN1FormatException("Invalid time: " + text);
		}
		int year = number(m.group(1));
		if (m.group(1).length() == 2) {
			year += year < 50 ? 2000 : 1900;
		}
		try {
			LocalDateTime time = LocalDateTime.of(year, number(m.group(2)), number(m.group(3)),
					number(m.group(4)), number(m.group(5)), number(m.group(6)));
			String zone = m.group(8);
			if (zone != null) {
				ZoneOffset.of(zone);
			}
			this.value = time.format(FORMAT) + (m.group(7) == null ? "" : m.group(7))
					+ (zone == null ? "" : " " + zone);
		}
		catch (DateTimeException e) {
			throw new ASN1FormatException("Invalid time: " + text);
		}
	}

	private static int number(String digits) {
		return digits == null ? 0 : Integer.parseInt(digits);
	}

	public String toString() {
		return value;
	}
}
