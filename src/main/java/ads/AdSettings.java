/*
 * Declares an empty settings type that AdBaseDelegate and AdRegistry hold.
 */
package ads;

public class AdSettings {
}
