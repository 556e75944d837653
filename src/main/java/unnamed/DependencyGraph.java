/*
 * Holds four untyped slots. The no-argument constructor fills them for dependency sorting: a pool,
 * a node-to-dependency-list map, an output list and a visiting set. Each other constructor stores
 * one crypto object in one slot and leaves the other three null. visit walks the map depth-first
 * to put nodes in dependency order.
 */
package unnamed;

import android.security.identity.IdentityCredential;

import java.security.Signature;
import java.util.ArrayList;
import java.util.HashSet;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class DependencyGraph {
    public final Object pool;
    public final Object dependencies;
    public final Cloneable sorted;
    public final Object visiting;

    public DependencyGraph() {
        this.pool = new ObjectPool(10);
        this.dependencies = new IndexedMap();
        this.sorted = new ArrayList();
        this.visiting = new HashSet();
    }

    // Depth-first visit that appends each node after its dependencies.
    public void visit(Object node, ArrayList sortedNodes, HashSet inProgress) {
        // Nodes already placed are skipped, so a shared dependency appears once.
        if (sortedNodes.contains(node)) {
            return;
        }
        // A node met again while still on the current path means a cycle. For example, if A
        // depends on B and B on A, visiting A marks A, visiting B marks B, and then A is found in
        // progress, so the exception is thrown.
        if (inProgress.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        inProgress.add(node);

        // A node with no entry has no dependencies and is appended at once.
        ArrayList list = (ArrayList) ((IndexedMap) dependencies).getOrDefault(node, null);
        if (list != null) {
            for (int i = 0, size = list.size(); i < size; ++i) {
                Object dependency = list.get(i);
                visit(dependency, sortedNodes, inProgress);
            }
        }
        // Removed before it is appended, so the in-progress set only ever holds the current
        // recursion path.
        inProgress.remove(node);
        sortedNodes.add(node);
    }

    /**
     * Keeps the signature in the first slot. visit needs the map from the default constructor and
     * cannot run on this instance.
     */
    public DependencyGraph(Signature signature) {
        this.pool = signature;
        this.dependencies = null;
        this.sorted = null;
        this.visiting = null;
    }

    public DependencyGraph(Cipher cipher) {
        this.pool = null;
        this.dependencies = cipher;
        this.sorted = null;
        this.visiting = null;
    }

    public DependencyGraph(Mac mac) {
        this.pool = null;
        this.dependencies = null;
        this.sorted = mac;
        this.visiting = null;
    }

    public DependencyGraph(IdentityCredential credential) {
        this.pool = null;
        this.dependencies = null;
        this.sorted = null;
        this.visiting = credential;
    }
}
