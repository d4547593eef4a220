package gmslocation;

/** Stands for com.google.android.gms.location.FusedLocationProviderClient (no member of it is called). */
public interface LocationProviderClient {
}
