/*
 * Maps a command key to the CommandHandler that should run it.
 */
package app.commands;

import com.allevan.lorroren.commands.CommandInfo;

public interface CommandResolver {

    CommandHandler resolve(CommandInfo.Key key);
}
