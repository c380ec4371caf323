/*
 * Runs a user-supplied MVEL expression on each value, either to replace the value or, in filter
 * mode, to decide whether to keep it. The script property is recompiled whenever it changes. The
 * compiled form is cached and used for every row. Compile and runtime problems are recorded in
 * errorMsg instead of being thrown, so a broken script leaves values unchanged.
 */
package com.fenvetor.rdg.model.transforms;

import com.fenvetor.rdg.model.project.Transform;
import com.fenvetor.rdg.model.project.TransformType;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.github.johnson.util.Maybe;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.mvel2.CompileException;
import org.mvel2.MVEL;
import org.mvel2.compiler.CompiledExpression;
import org.mvel2.compiler.ExpressionCompiler;

/**
 * Transform values, or filter them when used as a filter, with an MVEL script
 */
public class TransformScript extends Transform<Object> {

    private final static Logger log = LogManager.getLogger(TransformScript.class);
    private final StringProperty script = new SimpleStringProperty();
    private final StringProperty errorMsg = new SimpleStringProperty();
    /**
     * Fixed at construction. It decides between filter and value-replacing behaviour and the
     * reported TransformType.
     */
    private final boolean filter;
    /**
     * Null when the script is null or blank, which makes transform a pass-through.
     */
    private CompiledExpression compiledExpression;

    public TransformScript(String _script, boolean filter) {
        this.filter = filter;
        // On a compile error, errorMsg is set, the previously compiled expression stays in use,
        // and invalidate is not called.
        this.script.addListener(l -> {
            try {
                compiledExpression = script.get() == null || StringUtils.isWhitespace(script.get()) ? null :
                        new ExpressionCompiler(script.get()).compile();
                invalidate();
            } catch (CompileException e) {
                errorMsg.set(e.getMessage());
            }
        });
        // This listener is on the transform itself rather than on the script. Whenever it is
        // notified, errorMsg is cleared.
        addListener(l -> errorMsg.set(null));

        // The script is set after the compile listener exists, so a non-null initial script is
        // compiled straight away.
        this.script.set(_script);
    }

    @Override
    public Maybe<Object> transform(Object value, Row row) {
        if (compiledExpression == null) {
            return Maybe.of(value);
        }

        // Inputs
        Map<String, Object> input = new HashMap<>();
        // The script sees the current value as variable x. For example, "x * 2" with x = 3 returns
        // 6.
        input.put("x", value);

        try {
            Object res = MVEL.executeExpression(compiledExpression, input);
            if (filter) {
                // In filter mode the original value is kept when the script yields true and
                // dropped with empty otherwise. For example, "x > 5" with x = 3 drops the value.
                return isTruthy(res) ? Maybe.of(value) : Maybe.empty();
            }
            return Maybe.of(res);
        } catch (RuntimeException e) {
            log.debug("MVEL script runtime exception: {}", e.getMessage());
            errorMsg.set(e.getMessage());
            // A runtime failure keeps the original value, even in filter mode, and records the
            // message for display.
            return Maybe.of(value);
        }
    }

    public boolean isTruthy(Object value) {
        if (value instanceof Boolean) {
            // Only a Boolean counts. A result such as 1 or "true" is treated as false and sets
            // errorMsg.
            return (boolean) value;
        }
        errorMsg.set(String.format("Return value is not boolean: %s", value));
        return false;
    }

    @Override
    public TransformType getType() {
        // Filter mode reports FILTER_SCRIPT and the normal mode reports SCRIPT.
        return filter ? TransformType.FILTER_SCRIPT : TransformType.SCRIPT;
    }

    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
        visitor.event(event, this);
    }

    @Override
    public VisitResult visit(ProjectVisitor visitor, String context) {
        return visitor.visit(this, context);
    }

    @Override
    public Collection<String> getColumnsRead() {
        return Collections.emptyList();
    }

    public StringProperty scriptProperty() {
        return script;
    }

    public void setScript(String script) {
        this.script.set(script);
    }

    public String getScript() {
        return script.get();
    }

    public String getErrorMsg() {
        return errorMsg.get();
    }

    public StringProperty errorMsgProperty() {
        return errorMsg;
    }

    @Override
    public boolean isFilter() {
        return filter;
    }

    /**
     * Compile the script provided and return the compilation error if the script is erroneous, null if not.
     */
    public static String getCompilationError(String script) {
        // Lets a script be checked without building a transform. A null or blank script counts as
        // valid and returns null.
        try {
            if (script == null || StringUtils.isWhitespace(script)) {
                return null;
            }
            new ExpressionCompiler(script).compile();
        } catch (CompileException e) {
            return e.getMessage();
        }
        return null;
    }
}
