// Stand-in for the settings a view model's state carries; nothing reads any setting here.
package config;

public class Settings {
}
