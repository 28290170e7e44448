// Stand-in for the class renamed jf (emoji2's SpanFactory in BackupManager, Composer.Empty's type elsewhere): opaque here.
package unnamed;

public class jf {
}
