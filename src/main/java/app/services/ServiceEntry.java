/*
 * Contract for a service that exposes its aspect and can be switched active or inactive.
 */
package app.services;

public interface ServiceEntry {

    ServiceAspect getAspect();

    void setActive(boolean active);
}
