package u3;

/** Stands for play-services-measurement's internal supplier of one flag value (it has no public class). */
public interface y1_2<V> {

    V a();
}
