package app.ml.model.config;

// Marker interface without members.
public interface ModelMarker {
}
