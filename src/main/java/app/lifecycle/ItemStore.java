/*
 * Fetches the items for a cart item asynchronously and, as a lifecycle observer, closes itself
 * when the observed lifecycle reaches ON_DESTROY.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;
import java.util.List;

import app.cart.CartItem;
import app.items.Item;
import app.tasks.AsyncResult;

public interface ItemStore extends Closeable, LifecycleObserver {

    AsyncResult<List<Item>> fetchItems(CartItem cartItem);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();

}
