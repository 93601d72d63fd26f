/*
 * Recognises a fixed set of ten topic names, in English or Polish, so callers can tell whether a
 * category identifier is one of them. Matching is exact and case-sensitive, so a different case or
 * an extra space does not match.
 */
package app.referral;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class CategoryFilter {
    private final Set<String> englishTags = SetsKt.setOf(new String[]{"Friendship", "Wisdom", "Faith", "Truth & Peace", "Humour", "Knowledge", "War & Evil", "Fear", "Art", "Humanity"});

    private final Set<String> polishTags = SetsKt.setOf(new String[]{"Przyjaźń", "Filozofia", "Wiara", "Prawda i Pokój", "Humor", "Wiedza", "Wojna i Zło", "Strach i Śmierć", "Sztuka", "Człowieczeństwo"});

    public final boolean isFilteredTopic(String identifier) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        return this.englishTags.contains(identifier) || this.polishTags.contains(identifier);
    }
}
