/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn;

/**
 * YYMMDDhhmm[ss] then Z or +hhmm/-hhmm.
 */
public class ASN1UTCTime extends ASN1Time {

	public ASN1UTCTime() {
		super(23, "(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})?()(Z|[+-]\\d{4})");
	}
}
