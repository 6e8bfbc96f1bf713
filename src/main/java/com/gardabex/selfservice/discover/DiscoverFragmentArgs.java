/*
 * Holds two navigation arguments read from a Bundle into a map, with defaults when a key is
 * missing: null for pendingProductId and false for showDetailsScreen. The constructor is private,
 * so fromBundle is the only way to create an instance. equals, hashCode and toString all go
 * through the two getters.
 */
package com.gardabex.selfservice.discover;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DiscoverFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private DiscoverFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static DiscoverFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DiscoverFragmentArgs result = new DiscoverFragmentArgs();
    // Setting the class loader lets the bundle unparcel its values with this app's classes.
    bundle.setClassLoader(DiscoverFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("pendingProductId")) {
      String pendingProductId;
      pendingProductId = bundle.getString("pendingProductId");
      result.arguments.put("pendingProductId", pendingProductId);
    } else {
      // A missing key still gets an entry, so both keys are present after fromBundle. The
      // containsKey checks in equals therefore always agree.
      result.arguments.put("pendingProductId", null);
    }
    if (bundle.containsKey("showDetailsScreen")) {
      boolean showDetailsScreen;
      showDetailsScreen = bundle.getBoolean("showDetailsScreen");
      result.arguments.put("showDetailsScreen", showDetailsScreen);
    } else {
      result.arguments.put("showDetailsScreen", false);
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getPendingProductId() {
    return (String) arguments.get("pendingProductId");
  }

  @SuppressWarnings("unchecked")
  public boolean getShowDetailsScreen() {
    // The unboxing depends on fromBundle having stored a Boolean under this key, which both of its
    // branches do.
    return (boolean) arguments.get("showDetailsScreen");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DiscoverFragmentArgs that = (DiscoverFragmentArgs) object;
    if (arguments.containsKey("pendingProductId") != that.arguments.containsKey("pendingProductId")) {
      return false;
    }
    // Null-aware comparison: two null ids are equal, and null against a value is not.
    if (getPendingProductId() != null ? !getPendingProductId().equals(that.getPendingProductId()) : that.getPendingProductId() != null) {
      return false;
    }
    if (arguments.containsKey("showDetailsScreen") != that.arguments.containsKey("showDetailsScreen")) {
      return false;
    }
    if (getShowDetailsScreen() != that.getShowDetailsScreen()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, an id s with true gives 31 * (31 + s.hashCode()) + 1. A null id contributes 0
    // in place of the string hash.
    result = 31 * result + (getPendingProductId() != null ? getPendingProductId().hashCode() : 0);
    result = 31 * result + (getShowDetailsScreen() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DiscoverFragmentArgs{"
        + "pendingProductId=" + getPendingProductId()
        + ", showDetailsScreen=" + getShowDetailsScreen()
        + "}";
  }
}
