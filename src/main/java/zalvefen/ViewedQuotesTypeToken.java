package zalvefen;

import app.reflect.a_2;

import java.util.HashSet;

public final class ViewedQuotesTypeToken extends a_2<HashSet<String>> {
   ViewedQuotesTypeToken() {
   }
}
