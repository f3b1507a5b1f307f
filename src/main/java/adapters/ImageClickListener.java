/*
 * Reports a tap on an image to a two-argument callback, giving the receiver both the tapped index
 * and the list that index points into.
 */
package adapters;

import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ImageClickListener implements View.OnClickListener {

    /**
     * The index into list of the image this listener was bound to; it is fixed at construction.
     */
    public final int position;

    public final ArrayList list;

    public final Function2 onImageClicked;

    public ImageClickListener(
            final Function2 onImageClicked,
            final int position,
            final ArrayList list
    ) {
        this.onImageClicked = onImageClicked;
        this.position = position;
        this.list = list;
    }

    @Override
    public final void onClick(View v) {
        final Function2 callback = onImageClicked;
        final ArrayList items = list;
        Intrinsics.checkNotNullParameter(callback, "$onImageClicked");
        Intrinsics.checkNotNullParameter(items, "$list");
        callback.invoke(position, items);

    }
}
