package unnamed;

import java.util.regex.Pattern;

/** Kotlin's Regex over a java.util.regex.Pattern; flags are Pattern flags. */
public final class RegexRule {
    public final Pattern pattern;

    public RegexRule(String regex) {
        this(regex, 0);
    }

    public RegexRule(String regex, int flags) {
        this.pattern = Pattern.compile(regex, flags);
    }

    /** True when the whole input matches. */
    public boolean matches(CharSequence input) {
        return pattern.matcher(input).matches();
    }
}
