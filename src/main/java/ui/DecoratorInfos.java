package ui;

/**
 * How a list draws its separators: their colour, whether the last item gets one too, and how far (in dp) they
 * start from the list's start edge (none when null).
 */
public final class DecoratorInfos {
    public final int color;
    public final boolean decorateLast;
    public final Integer insetDp;

    public DecoratorInfos(int color, boolean decorateLast, Integer insetDp) {
        this.color = color;
        this.decorateLast = decorateLast;
        this.insetDp = insetDp;
    }
}
