package app.binding;

/**
 * The part of the login screen that LoginBinding holds as its resolver. LoginBinding only keeps it;
 * nothing calls a member of it.
 */
public interface LoginResolver {
}
