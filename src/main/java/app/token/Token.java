/*
 * Wraps a token string as a value: two Token objects are equal exactly when their strings are
 * equal, with two null strings counting as equal, and hashCode and toString come from the same
 * string.
 */
package app.token;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;

@KeepForSdk
public class Token
{
    private String token;
    
    @KeepForSdk
    public Token(final String token) {
        this.token = token;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof Token)) {
            return false;
        }
        final Token token = (Token)o;
        return Objects.equal(this.token, token.token);
    }
    
    @Override
    public int hashCode() {
        return Objects.hashCode(this.token);
    }
    
    @Override
    public String toString() {
        return Objects.toStringHelper(this).add("token", this.token).toString();
    }
}
