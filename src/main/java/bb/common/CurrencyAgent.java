/*
 * Wraps a collection of CurrencyExchangeVO objects so it can be passed as one serializable
 * argument; the collection is null until set and is stored and returned as given.
 */
package bb.common;

import java.io.Serializable;
import java.util.Collection;

/**
 * Parameters passed to the server for currency: the monthly exchange rates to save.
 */
public class CurrencyAgent implements Serializable {

	private Collection<CurrencyExchangeVO> currencyExchanges;

	public CurrencyAgent() {
	}

	public Collection<CurrencyExchangeVO> getCurrencyExchanges() {
		return currencyExchanges;
	}

	public void setCurrencyExchanges(Collection<CurrencyExchangeVO> currencyExchanges) {
		this.currencyExchanges = currencyExchanges;
	}
}
