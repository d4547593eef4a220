package app.commands;

import androidx.fragment.app.n;

import kotlinx.serialization.json.JsonElement;

public interface CommandHandler {

    /**
     * Implementations receive the command's raw params, which may be null.
     */
    void handle(JsonElement params, n fragment);
}
