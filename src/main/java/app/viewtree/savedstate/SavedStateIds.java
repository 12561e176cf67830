/*
 * Groups fixed integer ids for saved-state and view-model store owners.
 */
package app.viewtree.savedstate;

public final class SavedStateIds {
	
	public static final class SavedStateOwnerIds 
	{
		public static final int view_tree_saved_state_registry_owner = 2131362613;
		
		/**
		 * This value matches the view model store owner id in ViewModelIds.
		 */
		public static final int view_tree_view_model_store_owner = 2131362614;
	}
	
}
