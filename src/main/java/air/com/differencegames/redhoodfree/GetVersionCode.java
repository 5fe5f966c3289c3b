/*
 * Prints a fixed version string to standard output.
 */
package air.com.differencegames.redhoodfree;

public class GetVersionCode {
	public static void main(String[] args) {
		System.out.println("1.0.0");
	}
}
