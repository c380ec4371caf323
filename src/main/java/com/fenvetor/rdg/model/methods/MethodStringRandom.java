/*
 * Generates random strings with a length between a minimum and a maximum, drawing characters from
 * selected named Unicode blocks plus explicitly included characters, minus excluded ones. All five
 * settings are JavaFX properties whose listeners call updateRangeSet(), which rebuilds the
 * combined set in characters and calls invalidate(). next() uses that combined set only to return
 * "" when nothing is drawable; the drawing itself, in get_rangeUniformFrequency(), first picks one
 * source block uniformly, then a code point from it, and rejects excluded ones. The visitor
 * methods pass this object back to ProjectVisitor for double dispatch.
 */
package com.fenvetor.rdg.model.methods;

import com.fenvetor.rdg.model.base.IntRangeSet;
import com.fenvetor.rdg.model.base.WithId;
import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.fenvetor.rdg.util.MyUtil;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;
import com.google.common.collect.TreeRangeSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SetProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleSetProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;
import javafx.collections.SetChangeListener;

public class MethodStringRandom extends GenerationMethod<String> {

    @Override
    public Class<String> getGeneratedType() {
        return String.class;
    }

    /**
     * Named groups of code points a user can select; each carries a string id used to look it up
     * again through fromId().
     */
    public enum CharRange implements WithId {
        UPPER("UPPER", createRangeSet('A', 'Z')),
        LOWER("LOWER", createRangeSet('a', 'z')),
        DIGIT("DIGIT", createRangeSet('0', '9')),
        SPECIAL("SPECIAL", createRangeSet('!', '/', ':', '@', '[', '`', '{', '~')),
        PUNCTUATION("PUNCTUATION", createRangeSet('!', '!', ',', '.', ':', ';', '?', '?')),
        ACCENTED("ACCENTED", createRangeSet('À', 'Ö', 'Ø', 'ö', 'ø', 'ÿ', 'Ā', 'ž')),
        SPECIAL_UNICODE("SPECIAL_UNICODE", createRangeSet(0xA1, 0xBF)),
        GREEK_AND_COPTIC("GREEK_AND_COPTIC", createRangeSet(0x370, 0x3FF)),
        CYRILLIC("CYRILLIC", createRangeSet(0x0400, 0x04FF)),

        PHONETIC("PHONETIC", createRangeSet(0x250, 0x2AF)),
        PHONETIC_EXTENSIONS("PHONETIC_EXTENSIONS", createRangeSet(0x1D00, 0x1D7F)),
        CURRENCY_SYMBOLS("CURRENCY_SYMBOLS", createRangeSet(0x20A0, 0x20CF)),
        MATHEMATICAL_OPERATORS("MATHEMATICAL_OPERATORS", createRangeSet(0x2200, 0x22FF)),
        BRAILLE_PATTERNS("BRAILLE_PATTERNS", createRangeSet(0x2800, 0x28FF)),

        HIRAGANA("HIRAGANA", createRangeSet(0x3040, 0x309F)),
        KATAKANA("KATAKANA", createRangeSet(0x30A0, 0x30FF));

        private final RangeSet<Integer> range;
        private final String id;
        private static final Map<String, CharRange> codeMap;

        static {
            // Runs after every constant has been constructed, so values() is complete;
            // Collectors.toMap throws IllegalStateException if two constants share an id.
            codeMap = Arrays.stream(values()).collect(Collectors.toMap(CharRange::getId, Function.identity()));
        }

        CharRange(String id, RangeSet<Integer> range) {
            this.id = id;
            this.range = range;
        }

        public RangeSet<Integer> getRange() {
            return range;
        }

        @Override
        public String getId() {
            return id;
        }

        public static CharRange fromId(String id) {
            // Returns null for an id with no matching constant.
            return codeMap.get(id);
        }
    }

    // Each pair of values is an inclusive range of code points.
    private static RangeSet<Integer> createRangeSet(int... indexes) {
        assert indexes != null;
        assert indexes.length % 2 == 0;
        List<Range<Integer>> rangeList = new ArrayList<>();
        for (int i = 0; i < indexes.length; i += 2) {
            // Range.open(a - 1, b + 1) over integers is the closed range [a, b]; for example
            // 'A'..'Z' becomes open(64, 91), covering 65 through 90.
            rangeList.add(Range.open(indexes[i] - 1, indexes[i + 1] + 1));
        }
        return TreeRangeSet.create(rangeList);
    }



    /**
     * Union of every selected source minus the exclusions, rebuilt on each property change; next()
     * only checks it for emptiness.
     */
    private IntRangeSet characters;

    private final IntegerProperty minLength;

    private final IntegerProperty maxLength;

    private final StringProperty includeCharacters = new SimpleStringProperty();

    private final StringProperty excludeCharacters = new SimpleStringProperty();

    private final SetProperty<CharRange> charRanges;

    private final Random rnd;

    public MethodStringRandom(Random rnd, int minLength, int maxLength, String includeCharacters, String excludeCharacters, Set<CharRange> charRanges) {
        super();


        this.rnd = rnd;

        this.minLength = new SimpleIntegerProperty(minLength);
        // Length changes also route to updateRangeSet(), so they too end in a call to
        // invalidate().
        this.minLength.addListener((observable, oldValue, newValue) -> updateRangeSet());


        this.maxLength = new SimpleIntegerProperty(maxLength);
        this.maxLength.addListener((observable, oldValue, newValue) -> updateRangeSet());

        this.charRanges = new SimpleSetProperty<>(FXCollections.observableSet(charRanges));
        // The cast selects the SetChangeListener overload, so additions and removals inside the
        // set, not only replacement of the whole set, trigger a rebuild.
        this.charRanges.addListener((SetChangeListener<CharRange>) c -> updateRangeSet());


        // Both strings are set before their listeners are added and must be non-null, because
        // computeRangeSet() and get_rangeUniformFrequency() call chars() on them directly.
        this.includeCharacters.set(includeCharacters);
        this.includeCharacters.addListener(c -> updateRangeSet());
        this.excludeCharacters.set(excludeCharacters);
        this.excludeCharacters.addListener(c -> updateRangeSet());

        // Single initial build, done once every property holds its constructor value.
        updateRangeSet();
    }

    private RangeSet<Integer> computeRangeSet() {
        RangeSet<Integer> res = TreeRangeSet.create();
        // Overlapping or adjacent blocks merge inside the TreeRangeSet, so shared code points are
        // not counted twice.
        this.charRanges.get().stream().map(CharRange::getRange).forEach(res::addAll);
        // Each included char becomes the single-point range [c, c]; exclusions run last, so a
        // character present in both strings ends up excluded.
        this.includeCharacters.get().chars().forEach(c -> res.add(Range.open(c - 1, c + 1)));
        this.excludeCharacters.get().chars().forEach(c -> res.remove(Range.open(c - 1, c + 1)));

        return res;
    }

    private RangeSet<Integer> getIncludeCharactersRangeSet() {
        RangeSet<Integer> res = TreeRangeSet.create();
        this.includeCharacters.get().chars().forEach(c -> res.add(Range.open(c - 1, c + 1)));
        return res;
    }


    /**
     * Public so callers can force a rebuild; every property listener also lands here.
     */
    public void updateRangeSet() {
        this.characters = new IntRangeSet(computeRangeSet(), rnd);
        invalidate();
    }

    @Override
    public void event(VisitEvent visitEvent, ProjectVisitor projectVisitor) {
        projectVisitor.event(visitEvent, this);
    }

    @Override
    public VisitResult visit(ProjectVisitor projectVisitor, String s) {
        return projectVisitor.visit(this, s);
    }

    @Override
    public MethodType getType() {
        return MethodType.STRING_RANDOM;
    }


    /**
     * Each selected block, plus the included characters as one extra block, has equal chance per
     * draw regardless of its size: with DIGIT and UPPER selected a given digit is drawn with
     * probability 1/2 × 1/10 = 1/20 and a given letter 1/2 × 1/26 = 1/52.
     */
    private String get_rangeUniformFrequency(int length) {
        Set<Integer> exludeCharacterSet = new HashSet<>();
        // Exclusions are applied here by rejection rather than through the precomputed characters
        // set.
        this.excludeCharacters.get().chars().forEach(exludeCharacterSet::add);

        StringBuilder sb = new StringBuilder();
        ArrayList<RangeSet<Integer>> ranges = new ArrayList<>();
        charRanges.stream().map(CharRange::getRange).forEach(ranges::add);
        // The included characters become a separate block only when present, so an empty string
        // never adds an empty range to pick from.
        if (!includeCharacters.get().isEmpty())
            ranges.add(getIncludeCharactersRangeSet());

        // A draw that hits an excluded code point appends nothing and the loop tries again; next()
        // returns early when characters is empty, which ensures some selected block still holds a
        // code point that is not excluded.
        do {
            RangeSet<Integer> randomRange = MyUtil.randomItem(ranges, rnd);
            int randomCodePoint = new IntRangeSet(randomRange, rnd).randomItem();

            if (!exludeCharacterSet.contains(randomCodePoint))
                sb.append(Character.toChars(randomCodePoint));
        } while (MyUtil.length(sb) < length);
        return sb.toString();
    }

    @Override
    public String next(Row rowValues) {
        // A maxLength of 0 returns "" even when minLength is larger; an empty characters set also
        // returns "" instead of entering the draw loop.
        if (this.maxLength.get() == 0 || characters.isEmpty()) return "";

        int length;
        // When minLength is not below maxLength the length is fixed at minLength; for example min
        // 5 and max 3 yields length 5.
        if (this.minLength.get() >= this.maxLength.get()) {
            length = this.minLength.get();

        } else {
            // Uniform over [min, max] inclusive: min 2 and max 5 gives nextInt(4) in 0..3, plus 2,
            // so 2..5.
            length = rnd.nextInt(this.maxLength.get() - this.minLength.get() + 1) + this.minLength.get();
        }

        return get_rangeUniformFrequency(length);
    }

    public final IntegerProperty minLengthProperty() {
        return this.minLength;
    }


    public final Integer getMinLength() {
        return this.minLengthProperty().get();
    }


    public final void setMinLength(Integer minLength) {
        this.minLengthProperty().set(minLength);
    }

    public final IntegerProperty maxLengthProperty() {
        return this.maxLength;
    }


    public final Integer getMaxLength() {
        return this.maxLengthProperty().get();
    }


    public final void setMaxLength(Integer maxLength) {
        this.maxLengthProperty().set(maxLength);
    }

    public final StringProperty includeCharactersProperty() {
        return this.includeCharacters;
    }


    public final String getIncludeCharacters() {
        return this.includeCharactersProperty().get();
    }


    public final void setIncludeCharacters(String includeCharacters) {
        this.includeCharactersProperty().set(includeCharacters);
    }

    public final StringProperty excludeCharactersProperty() {
        return this.excludeCharacters;
    }


    public final String getExcludeCharacters() {
        return this.excludeCharactersProperty().get();
    }


    public final void setExcludeCharacters(String excludeCharacters) {
        this.excludeCharactersProperty().set(excludeCharacters);
    }

    public final SetProperty<CharRange> charRangesProperty() {
        return this.charRanges;
    }


    /**
     * Edits to the returned set notify the SetChangeListener registered in the constructor, so the
     * character set is rebuilt.
     */
    public final ObservableSet<CharRange> getCharRanges() {
        return this.charRangesProperty().get();
    }


    public final void setCharRanges(ObservableSet<CharRange> charRanges) {
        this.charRangesProperty().set(charRanges);
    }

}
