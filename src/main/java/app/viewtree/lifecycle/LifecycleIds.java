/*
 * Holds one fixed integer id, the view tree lifecycle owner's.
 */
package app.viewtree.lifecycle;

public final class LifecycleIds 
{
	public static final class LifecycleOwnerIds {		

		public static final int view_tree_lifecycle_owner = 2131362611;
		
	}
}
