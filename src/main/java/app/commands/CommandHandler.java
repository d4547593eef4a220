/*
 * Contract for acting on a command's JSON parameters for a Fragment.
 */
package app.commands;

import androidx.fragment.app.Fragment;

import kotlinx.serialization.json.JsonElement;

public interface CommandHandler {

    void handle(JsonElement params, Fragment fragment);
}
