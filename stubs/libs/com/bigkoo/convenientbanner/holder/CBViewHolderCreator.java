// Stand-in for ConvenientBanner 2.0.5 (com.bigkoo:convenientbanner) com.bigkoo.convenientbanner.holder.CBViewHolderCreator.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
