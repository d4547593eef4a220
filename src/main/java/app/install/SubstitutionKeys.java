package app.install;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import parser.ParseException;
import parser.ParserState;
import parser.Repeat;
import parser.Satisfy;

/**
 * The grammar of URL template tokens: <code>{key}</code>, <code>{key/path}</code>, <code>{key?}</code>,
 * <code>{key/path?}</code>. The key is a storage key ("%.pelvalia.token", "@.installationId"); the path
 * names a field of the JSON object stored there; '?' makes the token optional (a missing value becomes
 * empty instead of failing). Spaces and one '=' or '/' may stand before the closing brace.
 */
public final class SubstitutionKeys {
    /** The storage key: letters, digits, '_', '-', '@', '%' and '.'. */
    public static final Function1<ParserState<Character>, ISubstitutionFragment> key =
            new Fragment(new Repeat(1, Integer.MAX_VALUE, new Satisfy(new CharIn("_-@%.", true))), null);
    /** "/path": the field read from the stored JSON object. */
    public static final Function1<ParserState<Character>, ISubstitutionFragment> defaultKey =
            new Fragment(new Repeat(1, Integer.MAX_VALUE, new Satisfy(new CharIn("_-.", true))), '/');
    /** "?": the token is optional. */
    public static final Function1<ParserState<Character>, ISubstitutionFragment> optionKey =
            new Fragment(null, '?');
    /** Spaces before the closing brace. */
    public static final Function1<ParserState<Character>, Object> suffix =
            new Repeat(0, Integer.MAX_VALUE, new Satisfy(new CharIn(" ", false)));
    /** Every token of a whole template, in order; text between tokens is skipped. */
    public static final Function1<ParserState<Character>, List<Substitution>> keys = new AllTokens();

    private SubstitutionKeys() {
    }

    /** One part of a token as BlockParser collects it. */
    public interface ISubstitutionFragment {
        final class Key implements ISubstitutionFragment {
            public final String key;

            public Key(String key) {
                this.key = key;
            }
        }

        final class Path implements ISubstitutionFragment {
            public final String path;

            public Path(String path) {
                this.path = path;
            }
        }

        final class Optional implements ISubstitutionFragment {
        }

        /** The token's place in the template, from '{' to '}' inclusive. */
        final class Span implements ISubstitutionFragment {
            public final IntRange range;

            public Span(IntRange range) {
                this.range = range;
            }
        }
    }

    /** A token of the template: where it stands, the storage key, the optional path, and whether it may be missing. */
    public static final class Substitution {
        public final IntRange range;
        public final String key;
        public final String path;
        public final boolean optional;

        public Substitution(IntRange range, String key, String path, boolean optional) {
            this.range = range;
            this.key = key;
            this.path = path;
            this.optional = optional;
        }

        static Substitution of(List<?> fragments) {
            IntRange range = null;
            String key = null;
            String path = null;
            boolean optional = false;
            for (Object fragment : fragments) {
                if (fragment instanceof ISubstitutionFragment.Key) {
                    key = ((ISubstitutionFragment.Key) fragment).key;
                } else if (fragment instanceof ISubstitutionFragment.Path) {
                    path = ((ISubstitutionFragment.Path) fragment).path;
                } else if (fragment instanceof ISubstitutionFragment.Optional) {
                    optional = true;
                } else if (fragment instanceof ISubstitutionFragment.Span) {
                    range = ((ISubstitutionFragment.Span) fragment).range;
                }
            }
            return new Substitution(range, key, path, optional);
        }
    }

    /** The given characters, and letters and digits when asked. */
    private static final class CharIn extends Lambda<Boolean> implements Function1<Object, Boolean> {
        private final String chars;
        private final boolean lettersAndDigits;

        CharIn(String chars, boolean lettersAndDigits) {
            super(1);
            this.chars = chars;
            this.lettersAndDigits = lettersAndDigits;
        }

        @Override
        public Boolean invoke(Object c) {
            char ch = (Character) c;
            return chars.indexOf(ch) >= 0 || (lettersAndDigits && Character.isLetterOrDigit(ch));
        }
    }

    /** An optional leading character, then the text the body matched (or none), as a fragment; rewinds on failure. */
    private static final class Fragment extends Lambda<ISubstitutionFragment>
            implements Function1<ParserState<Character>, ISubstitutionFragment> {
        private final Repeat body;
        private final Character lead;

        Fragment(Repeat body, Character lead) {
            super(1);
            this.body = body;
            this.lead = lead;
        }

        @Override
        public ISubstitutionFragment invoke(ParserState<Character> state) {
            return state.transact(new Body());
        }

        private final class Body extends Lambda<ISubstitutionFragment>
                implements Function1<ParserState<Character>, ISubstitutionFragment> {
            Body() {
                super(1);
            }

            @Override
            public ISubstitutionFragment invoke(ParserState<Character> state) {
                if (lead != null) {
                    state.run(new Repeat(1, 1, new Satisfy(new CharIn(String.valueOf(lead), false))));
                }
                if (body == null) {
                    return new ISubstitutionFragment.Optional();
                }
                StringBuilder text = new StringBuilder();
                for (Object c : (List<?>) state.run(body)) {
                    text.append(c);
                }
                return lead == null ? new ISubstitutionFragment.Key(text.toString()) : new ISubstitutionFragment.Path(text.toString());
            }
        }
    }

    private static final class AllTokens extends Lambda<List<Substitution>>
            implements Function1<ParserState<Character>, List<Substitution>> {
        AllTokens() {
            super(1);
        }

        @Override
        public List<Substitution> invoke(ParserState<Character> state) {
            List<Substitution> found = new ArrayList<>();
            while (state.index < state.input.size()) {
                try {
                    // Parsers throw ParseException without declaring it; this lets the catch below compile.
                    if (false) {
                        throw (ParseException) null;
                    }
                    found.add(Substitution.of((List<?>) state.transact(new BlockParser(state))));
                } catch (ParseException notAToken) {
                    state.index++;
                }
            }
            return found;
        }
    }
}
