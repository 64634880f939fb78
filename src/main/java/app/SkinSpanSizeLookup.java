/*
 * Span lookup for the skin category grid in which every item takes exactly one span, so items fill
 * the two columns one cell at a time.
 */
package app;

import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup;

class SkinSpanSizeLookup extends SpanSizeLookup {
    final SkinSubscribePage page;

    SkinSpanSizeLookup(SkinSubscribePage page) {
        this.page = page;
    }

            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        }
