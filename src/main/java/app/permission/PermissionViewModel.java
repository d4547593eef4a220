/*
 * ViewModel that holds a PanelDao and a BuildConfigProvider in public final fields. The
 * constructor rejects null for either one. The class adds no behaviour of its own.
 */
package app.permission;

import androidx.lifecycle.ViewModel;

import buildconfig.BuildConfigProvider;

import kotlin.jvm.internal.Intrinsics;

import panel.config.PanelDao;

public final class PermissionViewModel extends ViewModel {

	public final PanelDao permissionManager;

	public final BuildConfigProvider buildConfigProvider;

	public PermissionViewModel(PanelDao permissionManager, BuildConfigProvider buildConfigProvider) {
		super();
		Intrinsics.checkNotNullParameter(permissionManager, "permissionManager");
		Intrinsics.checkNotNullParameter(buildConfigProvider, "buildConfigProvider");
		this.permissionManager = permissionManager;
		this.buildConfigProvider = buildConfigProvider;
	}
}
