package app.install;

import chars.CharParsers;
import parser.OrElse;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import parser.ParseException;
import parser.ParserState;
import parser.Repeat;

/**
 * Parses a block enclosed in curly braces and returns its collected parts, followed by a fragment covering the
 * range from the opening brace up to the closing brace.
 */
public final class BlockParser extends Lambda implements Function1 {
    public final ParserState<Character> parser;

    public BlockParser(ParserState<Character> state) {
        super(1);
        parser = state;
    }

    @Override
    public Object invoke(Object parserState) {
        ParserState<Character> $this$transact = (ParserState<Character>) parserState;
        Collection references = new ArrayList();
        int startIndex = $this$transact.index;
        parser.run(CharParsers.character('{'));
        Object keyRef = parser.run(SubstitutionKeys.key);
        references.add(keyRef);
        List defaultKeys = (List) parser.transact(new Repeat(0, 1, SubstitutionKeys.defaultKey));
        references.addAll(defaultKeys);
        List optionKeys = (List) parser.transact(new Repeat(0, 1, SubstitutionKeys.optionKey));
        references.addAll(optionKeys);
        parser.run(SubstitutionKeys.suffix);
        try {
            // Lets the compiler accept the catch of the parse exception below.
            if (false) {
                throw (ParseException) null;
            }
            parser.run(new OrElse(CharParsers.character('='), CharParsers.character('/')));
        } catch (ParseException ex) {
            // The trailing '=' or '/' is optional.
        }
        int endIndex = $this$transact.index;
        parser.run(CharParsers.character('}'));
        SubstitutionKeys.ISubstitutionFragment.Span bringingTogetherRef = new SubstitutionKeys.ISubstitutionFragment.Span(
                new IntRange(startIndex, endIndex)
        );
        references.add(bringingTogetherRef);
        return references;
    }
}
