/*
 * Declares one accessor through which implementers supply a RateUsHintsController.
 */
package app.api;

import app.resources.RateUsHintsController;

public interface VersionSource {
    RateUsHintsController getRateUsHintsController();
}
