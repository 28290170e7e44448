// Stand-in: Function1 under the comparison sheet's name.
package unnamed;

public interface OneArgFunction extends ll0 {
}
