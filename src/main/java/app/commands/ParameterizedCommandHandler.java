/*
 * Base for handlers whose JSON params are decoded into a Codec type before running. handle calls
 * parseParams, then passes the result to executeWith. Null params throw the shared
 * MissingParamsException. A SerializationException or ClassCastException is rethrown as
 * CommandException(message, 1).
 */
package app.commands;

import androidx.fragment.app.Fragment;

import app.conditions.wiring.CommandException;

import kotlinx.serialization.SerializationException;

import kotlinx.serialization.json.JsonElement;

import serialization.codec.Codec;

public abstract class ParameterizedCommandHandler<T extends Codec<T>> implements CommandHandler {
    public abstract void executeWith(T parsedparams, Fragment fragment);

    public abstract T parseParams(JsonElement inputJson);

    @Override 
    public final void handle(JsonElement params, Fragment fragment) {
        if (params != null) {
            // The try also covers executeWith. A SerializationException or ClassCastException
            // thrown while executing is therefore reported as a parsing failure too, and any other
            // exception passes through unchanged.
            try {
                executeWith(parseParams(params), fragment);
            } catch (SerializationException malformedJson) {
                StringBuilder sb = new StringBuilder("While parsing ");
                sb.append(params);
                sb.append(" something went wrong");
                String message = malformedJson.getMessage();
                // The built text is used only when the exception has no message. For example,
                // params {"a":1} with a message-less exception give "While parsing {"a":1}
                // something went wrong".
                if (message == null) {
                    message = sb.toString();
                }
                throw new CommandException(message, 1);
            } catch (ClassCastException classCastException) {
                StringBuilder sb2 = new StringBuilder("While parsing ");
                sb2.append(params);
                sb2.append(" and then casting it, something went wrong");
                String message2 = classCastException.getMessage();
                if (message2 == null) {
                    message2 = sb2.toString();
                }
                throw new CommandException(message2, 1);
            }
        } else {
            throw MissingParamsException.instance;
        }
    }
}
