/*
 * Draws random decimal numbers from one of four commons-math continuous distributions chosen by an
 * observable type. setDistributionType replaces the parameter map with one property per code,
 * attaches a rebuild listener to each, sets the type and builds the distribution at once; next
 * then samples it and converts the double to BigDecimal. One RandomGenerator wrapping the given
 * Random is shared by every distribution built, and a listener on the distribution property calls
 * the inherited invalidate when it is rebuilt.
 */
package com.fenvetor.rdg.model.methods;

import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.stream.Collectors;

import javafx.beans.property.MapProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleMapProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableMap;

import org.apache.commons.math3.distribution.BetaDistribution;
import org.apache.commons.math3.distribution.NormalDistribution;
import org.apache.commons.math3.distribution.ParetoDistribution;
import org.apache.commons.math3.distribution.RealDistribution;
import org.apache.commons.math3.distribution.UniformRealDistribution;
import org.apache.commons.math3.random.RandomGenerator;
import org.apache.commons.math3.random.RandomGeneratorFactory;

public class MethodNumberRandom extends GenerationMethod<BigDecimal> {

    /**
     * Describes one distribution parameter: its code is the key in the parameter map, the label
     * and help text are for display, and the default seeds the map when a type is chosen without
     * explicit values.
     */
    public static class DistributionParam {
        private final String code;
        private final String label;
        private final BigDecimal defaultValue;
        private final String helpMsg;

        public DistributionParam(String code, String label, BigDecimal defaultValue, String helpMsg) {
            this.code = code;
            this.label = label;
            this.defaultValue = defaultValue;
            this.helpMsg = helpMsg;
        }

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public BigDecimal getDefaultValue() {
            return defaultValue;
        }

        public String getHelpMsg() {
            return helpMsg;
        }
    }

    /**
     * Supported distributions, each with its id, label, two asymptote flags and the ordered list
     * of parameters whose codes updateDistribution reads.
     */
    public enum DistributionType  {
        NORMAL("NORMAL", "Normal", true, true,
                Arrays.asList(
                        new DistributionParam("MEAN", "\u03BC", BigDecimal.valueOf(0.0), "Mean value"),
                        new DistributionParam("STDDEV", "\u03C3", BigDecimal.valueOf(1.0), "Standard deviation (\u03C3 > 0)")
                )),
        BETA("BETA", "Beta", true, true,
                Arrays.asList(
                        new DistributionParam("ALPHA", "\u03B1", BigDecimal.valueOf(0.5), "Shape (\u03B1 > 0)"),
                        new DistributionParam("BETA", "\u03B2", BigDecimal.valueOf(0.5), "Shape (\u03B2 > 0)")
                )),
        PARETO("PARETO", "Pareto", false, true,
                Arrays.asList(
                        new DistributionParam("SCALE", "x", BigDecimal.valueOf(1.0), "Scale (x > 0)\n\nIf it is large, " +
                                "then the distribution will be more spread out.\n" +
                                "if it is small then it will be more concentrated."),
                        new DistributionParam("SHAPE", "\u03B1", BigDecimal.valueOf(2.0), "Shape (\u03B1 > 0)")
                )),
        UNIFORM("UNIFORM", "Uniform", false, false,
                Arrays.asList(
                        new DistributionParam("MIN", "Min", BigDecimal.valueOf(0.0), "Lower bound value"),
                        new DistributionParam("MAX", "Max", BigDecimal.valueOf(10.0), "Maximum value")
                ));

        private final Collection<DistributionParam> params;
        private final String label;
        private final String id;
        private final boolean asymptoteLeft;
        private final boolean asymptoteRight;

        /**
         * Lookup from id to constant, filled once in the static block; toMap would throw on a
         * duplicate id, and the four ids are distinct.
         */
        private static final Map<String, DistributionType> map;

        static {
            map = Arrays.asList(values()).stream().collect(Collectors.toMap(DistributionType::getId, Function.identity()));
        }
        public static DistributionType fromId(String id) {
            return map.get(id);
        }

        DistributionType(String id, String label, boolean asymptoteLeft, boolean asymptoteRight,
                         Collection<DistributionParam> params) {
            this.id = id;
            this.label = label;
            this.asymptoteLeft = asymptoteLeft;
            this.asymptoteRight = asymptoteRight;
            this.params = params;
        }

        public Collection<DistributionParam> getParams() {
            return params;
        }

        /**
         * Builds a fresh map from each parameter code to its default, e.g. NORMAL gives MEAN → 0.0
         * and STDDEV → 1.0.
         */
        public Map<String, BigDecimal> getDefaultValueMap() {
            return params.stream()
                    .collect(Collectors.toMap(DistributionParam::getCode, param -> param.getDefaultValue()));
        }
        public String getLabel() {
            return label;
        }

        public String getId() {
            return id;
        }

        public boolean isAsymptoteLeft() {
            return asymptoteLeft;
        }

        public boolean isAsymptoteRight() {
            return asymptoteRight;
        }
    }

    /**
     * Current distribution type; the switch in updateDistribution reads it, so it must be set
     * before a rebuild.
     */
    private final ObjectProperty<DistributionType> distributionType = new SimpleObjectProperty<>();
    /**
     * Maps each parameter code to a property holding its value; the properties wired up by
     * setDistributionType trigger a rebuild when set.
     */
    private final MapProperty<String, ObjectProperty<BigDecimal>> params = new SimpleMapProperty<>(FXCollections.observableHashMap());
    /**
     * Built distribution, replaced whole on each rebuild; its listener calls invalidate.
     */
    private final ObjectProperty<RealDistribution> distribution = new SimpleObjectProperty<>();
    /**
     * Wraps the caller's Random, so every distribution draws from the same sequence, and a rebuild
     * continues that sequence rather than restarting it.
     */
    private final RandomGenerator randomGenerator;

    public MethodNumberRandom(Random rnd, DistributionType distributionType) {
        this.randomGenerator = RandomGeneratorFactory.createRandomGenerator(rnd);
        setDistributionType(distributionType);
        // The listener is attached after the first build, so construction does not call
        // invalidate.
        this.distribution.addListener(l -> invalidate());
    }

    @Override
    public Class<BigDecimal> getGeneratedType() {
        return BigDecimal.class;
    }

    /**
     * Uses the given parameter values instead of the defaults; the map must hold every code the
     * chosen type's case reads.
     */
    public MethodNumberRandom(Random rnd, DistributionType distributionType, Map<String, BigDecimal> distributionParams) {
        this.randomGenerator = RandomGeneratorFactory.createRandomGenerator(rnd);
        setDistributionType(distributionType, distributionParams);
        this.distribution.addListener(l -> invalidate());
    }

    /**
     * The code must be a key in the current map; for a missing code params.get returns null and
     * the call throws NullPointerException.
     */
    public BigDecimal getParamValue(String paramCode) {
        return params.get(paramCode).getValue();
    }

    public double getParamValueAsDouble(String paramCode) {
        return params.get(paramCode).getValue().doubleValue();
    }

    /**
     * Rebuilds the distribution for the current type from the current parameter values, for
     * example UNIFORM with MIN 0.0 and MAX 10.0 gives samples between 0 and 10. The commons-math
     * constructors throw on invalid values such as σ ≤ 0 or Min ≥ Max, in which case the previous
     * distribution stays set.
     */
    private void updateDistribution() {
        switch (distributionType.get()) {
            case NORMAL:
                distribution.set(new NormalDistribution(this.randomGenerator,
                        getParamValueAsDouble("MEAN"),
                        getParamValueAsDouble("STDDEV")));
                break;
            case PARETO:
                distribution.set(new ParetoDistribution(this.randomGenerator,
                        getParamValueAsDouble("SCALE"),
                        getParamValueAsDouble("SHAPE")));
                break;
            case UNIFORM:
                distribution.set(new UniformRealDistribution(this.randomGenerator,
                        getParamValueAsDouble("MIN"),
                        getParamValueAsDouble("MAX")));
                break;
            case BETA:
                distribution.set(new BetaDistribution(this.randomGenerator,
                        getParamValueAsDouble("ALPHA"),
                        getParamValueAsDouble("BETA")));
                break;
        }
    }

    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
        visitor.event(event, this);
    }

    @Override
    public VisitResult visit(ProjectVisitor visitor, String identifier) {
        return visitor.visit(this, identifier);
    }

    @Override
    public MethodType getType() {
        return MethodType.NUMBER_RANDOM;
    }

    @Override
    public BigDecimal next(Row row) {
        if (distribution == null) return null;
        // BigDecimal.valueOf goes through Double.toString, so a sample such as 0.25 becomes
        // exactly 0.25 rather than the binary expansion of the double.
        return BigDecimal.valueOf(distribution.get().sample());
    }

    /**
     * Exposed read-only; the type changes only through setDistributionType, which also replaces
     * the parameters.
     */
    public final ReadOnlyObjectProperty<DistributionType> distributionTypeProperty() {
        return this.distributionType;
    }

    public final DistributionType getDistributionType() {
        return this.distributionTypeProperty().get();
    }

    /**
     * Copies the map, wrapping each value in a new SimpleObjectProperty under the same key; the
     * input map is left untouched.
     */
    public <T, U> Map<T, ObjectProperty<U>> wrapMapValue(Map<T, U> map) {
        Map<T, ObjectProperty<U>> res = new HashMap<>();
        map.forEach((key, val) -> res.put(key, new SimpleObjectProperty<>(val)));
        return res;
    }

    public void setDistributionType(MethodNumberRandom.DistributionType distributionType, Map<String, BigDecimal> distributionParams) {
        var distributionParams_wrapped = wrapMapValue(distributionParams);
        // Clearing first drops codes left over from a previous type, so only the supplied codes
        // remain.
        this.params.get().clear();
        this.params.get().putAll(distributionParams_wrapped);
        // Each new property gets a listener that rebuilds the distribution, so with MEAN at 0.0,
        // editing STDDEV from 1.0 to 2.0 yields a NormalDistribution(0.0, 2.0) at once.
        for (ObjectProperty<BigDecimal> param : params.values()) {
            param.addListener(l -> updateDistribution());
        }
        // The type is set before the rebuild because updateDistribution switches on it; setting it
        // fires no rebuild by itself.
        this.distributionType.set(distributionType);
        updateDistribution();
    }

    public void setDistributionType(MethodNumberRandom.DistributionType distributionType) {
        setDistributionType(distributionType, distributionType.getDefaultValueMap());
    }

    public final MapProperty<String, ObjectProperty<BigDecimal>> paramsProperty() {
        return this.params;
    }

    public final ObservableMap<String, ObjectProperty<BigDecimal>> getParams() {
        return this.paramsProperty().get();
    }

    public final void setParams(final ObservableMap<String, ObjectProperty<BigDecimal>> params) {
        this.paramsProperty().set(params);
    }

    /**
     * Read-only view; the distribution is only ever replaced by updateDistribution.
     */
    public final ReadOnlyObjectProperty<RealDistribution> distributionProperty() {
        return this.distribution;
    }


    public final RealDistribution getDistribution() {
        return this.distributionProperty().get();
    }

}
