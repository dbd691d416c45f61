// Stand-in for the ad SDK's start-up status, handed to the listener when start-up is done.
package d.b.b.b.a.x;

public class b_2 {
}
