/*
 * Holds one fixed view model store owner id, equal to the one in SavedStateIds.
 */
package app.viewtree.viewmodel;

public final class ViewModelIds {

	public static final class ViewModelStoreOwnerIds {
		public static final int view_tree_view_model_store_owner = 2131362614;
	}
}
