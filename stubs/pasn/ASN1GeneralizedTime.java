/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn;

/**
 * YYYYMMDDhh[mm[ss[.fraction]]] then an optional Z or +hhmm/-hhmm.
 */
public class ASN1GeneralizedTime extends ASN1Time {

	public ASN1GeneralizedTime() {
		super(24, "(\\d{4})(\\d{2})(\\d{2})(\\d{2})(?:(\\d{2})(?:(\\d{2})([.,]\\d+)?)?)?(Z|[+-]\\d{4})?");
	}
}
