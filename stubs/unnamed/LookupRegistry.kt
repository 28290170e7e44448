// Stand-in for the unidentified object ObjectHolder's kind 24 holds (LookupRegistry).
package unnamed

class LookupRegistry
