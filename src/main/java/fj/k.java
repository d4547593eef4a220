package fj;

/** Stands for kotlin.jvm.internal.Intrinsics under its other obfuscated name: the same members as fj.Intrinsics. */
public final class k extends Intrinsics {

    private k() {
    }
}
