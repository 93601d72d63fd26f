package app.referral;

import db.j0_2;

import pb.i_2;

import java.util.Set;

public final class CategoryFilter {
    private final Set<String> englishTags = j0_2.g(new String[]{"Friendship", "Wisdom", "Faith", "Truth & Peace", "Humour", "Knowledge", "War & Evil", "Fear", "Art", "Humanity"});

    private final Set<String> polishTags = j0_2.g(new String[]{"Przyjaźń", "Filozofia", "Wiara", "Prawda i Pokój", "Humor", "Wiedza", "Wojna i Zło", "Strach i Śmierć", "Sztuka", "Człowieczeństwo"});

    public final boolean isFilteredTopic(String identifier) {
        i_2.g(identifier, "identifier");
        return this.englishTags.contains(identifier) || this.polishTags.contains(identifier);
    }
}
