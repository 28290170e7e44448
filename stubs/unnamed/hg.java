// Stand-in for Compose runtime's internal AtomicInt (renamed hg).
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class hg extends AtomicInteger {
}
