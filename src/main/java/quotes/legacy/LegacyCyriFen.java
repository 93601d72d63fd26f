package quotes.legacy;

import java.util.ArrayList;

/** The legacy my-quotes JSON: {"quotes":[{"author","category","quote","created"}]}, read by Gson. */
public final class LegacyCyriFen {
  private ArrayList<LegacyMyQuote> quotes;

  public final ArrayList<LegacyMyQuote> getQuotes() {
    return quotes;
  }
}
