package flags;

/** Stands for play-services-measurement's internal supplier of one flag value (it has no public class). */
public interface FlagSupplier {

    Object get();
}
