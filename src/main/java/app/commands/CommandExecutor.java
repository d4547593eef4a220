/*
 * Contract for running a CommandInfo on behalf of a Fragment.
 */
package app.commands;

import androidx.fragment.app.Fragment;

import com.allevan.lorroren.commands.CommandInfo;

public interface CommandExecutor {

    void execute(CommandInfo commandinfo, Fragment fragment);
}
