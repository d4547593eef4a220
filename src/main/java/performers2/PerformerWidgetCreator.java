/*
 * Wraps the PerformerWidget constructor as a one-argument function whose argument is cast to
 * PerformerRepository, so any other type fails with ClassCastException.
 */
package performers2;

import kotlin.jvm.functions.Function1;

import jvmsupport.FunctionReferenceBase;

import performerwidget.PerformerWidget;

import repository.PerformerRepository;

/* Constructor reference to the performer widget. */
public final class PerformerWidgetCreator extends FunctionReferenceBase implements Function1 {
    public static final PerformerWidgetCreator INSTANCE = new PerformerWidgetCreator();

    public PerformerWidgetCreator() {
        // Arity 1 plus the "<init>" name and signature describe the referenced constructor to the
        // function-reference base.
        super(1, PerformerWidget.class, "<init>", "<init>(Lcom/allevan/event/performers/data/repository/PerformerRepository;)V", 0);
    }

    @Override
    public final Object invoke(Object p0) {
        return new PerformerWidget((PerformerRepository) p0);
    }
}
