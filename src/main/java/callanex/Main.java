/*
 * Sets up the plugin and handles its command and menus. When enabled, it registers the sixteen
 * check listeners, prepares the config and registers itself for inventory clicks. The /nac command
 * prints help, opens a nine-slot menu, or reports another player's ping. Clicks on the menu items
 * are recognised only by display name, and they open a settings menu, reload the config, or are
 * just cancelled. The command and the click handler share only those display-name strings, so the
 * strings must stay identical in both places.
 */
package callanex;

import checks.BedFucker;
import checks.Criticals;
import checks.Fly;
import checks.Glide;
import checks.InvalidMove;
import checks.KillAura;
import checks.NoFall;
import checks.NoSlowdown;
import checks.Reach;
import checks.Retard;
import checks.Scaffold;
import checks.Speed;
import checks.SpeedMine;
import checks.Spider;
import checks.Step;
import checks.Timer;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Set to this instance in onEnable and used by the reload click, so it is null until the
	 * plugin has been enabled.
	 */
	private Main plugin;

	public void onEnable() {

		this.plugin = this;
		System.out.print("[CallaNex] Moduls loaded");
		System.out.print("[CallaNex] Enabled");
		System.out.print("[CallaNex] version: " + this.getDescription().getVersion() + "v");
		registerChecks();
		File config = new File("plugins/CallaNex/config.yml");
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);
		yaml.addDefaults(yaml);
		// saveDefaultConfig copies the bundled config.yml into the data folder only when no file
		// exists there, so a config already on disk is kept.
		this.saveDefaultConfig();
		this.getConfig().options().copyDefaults(true);
		// Registering this class is what sends InventoryClickEvent to onClick; without it the
		// menus still open but clicks on them are not handled.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}

	

	/**
	 * Each check is a separate listener instance, and a check only receives events once it has
	 * been registered here.
	 */
	private void registerChecks() {
	
		Bukkit.getServer().getPluginManager().registerEvents(new Reach(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new NoFall(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new Glide(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new Step(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new BedFucker(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new Speed(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new Timer(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new Spider(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new SpeedMine(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new Criticals(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new Scaffold(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new Fly(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new NoSlowdown(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new InvalidMove(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new Retard(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new KillAura(), this);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Accepts both command names; returning false lets Bukkit print the usage text from the
		// plugin description.
		if(!cmd.getName().equalsIgnoreCase("nac") && !cmd.getName().equalsIgnoreCase("callanex")) {
			return false;
		}

		if(!(sender instanceof Player)) {
			sender.sendMessage("Command only for player");
			return false;
		}
		if(!sender.hasPermission("callanex.commands")) {
			sender.sendMessage("No permission");
			return false;
		}
		// With no arguments the help is printed, and then the args.length < 1 branch below also
		// runs, which sends the ping usage line and returns false.
		if(args.length == 0) {
			Player p = (Player) sender;
			p.sendMessage("");
			p.sendMessage("§b/nac gui §6- §7open gui");
			p.sendMessage("§b/nac ping <player> §6- §7checks ping");
			p.sendMessage("");
		}
		if(args.length == 1 && args[0].equalsIgnoreCase("gui")) {
			Player p = (Player) sender;
			// Slots 0, 4 and 8 hold the three buttons; their display names are the keys that
			// onClick compares against.
			Inventory inv = Bukkit.createInventory(null, 9, "§b「§6§lNevive§b」 §6- §bMenu");
			ItemStack settings = new ItemStack(Material.REDSTONE_TORCH_ON);
			ItemStack checks = new ItemStack(Material.FEATHER);
			ItemStack status = new ItemStack(Material.PAPER);
			ItemMeta settingsMeta = settings.getItemMeta();
			ItemMeta checksMeta = checks.getItemMeta();
			ItemMeta statusMeta = status.getItemMeta();
			settingsMeta.setDisplayName("§c§lSettings");
			checksMeta.setDisplayName("§c§lChecks");
			statusMeta.setDisplayName("§c§lStatus:");
			settings.setItemMeta(settingsMeta);
			checks.setItemMeta(checksMeta);
			status.setItemMeta(statusMeta);
			inv.setItem(0, settings);
			inv.setItem(4, checks);
			inv.setItem(8, status);
			p.playSound(p.getLocation(), Sound.NOTE_PLING, 1F, 1F);
			p.openInventory(inv);
		}
		if(args.length < 1) {
			sender.sendMessage("§c/nac ping <player>");
			return false;
		}
		// Needs at least two arguments, and any after the player name are ignored; a bare "ping"
		// falls through to the final return false.
		if(args.length > 1 && args[0].equalsIgnoreCase("ping")) {
			Player target = Bukkit.getPlayer(args[1]);
			Player p = (Player) sender;
			// A null result means no online player matched the given name.
			if(target == null) {
				p.sendMessage("§cThis player is offline");
				return false;
			}
			if(target != null) {
				p.sendMessage("§6Ping: §a" + getPing(target) + "ms");
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Reads the ping field of the server's internal player handle; the cast ties this to the
	 * v1_8_R1 CraftBukkit classes and fails for any other Player implementation.
	 */
	public static int getPing(Player p) {
		return ((CraftPlayer)p).getHandle().playerConnection.player.ping;
	}
	
	/**
	 * Runs for clicks in every inventory, not only the menus, so any item whose display name
	 * equals one of the button names is handled and cancelled.
	 */
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if(e.getInventory().getType() == null) return;
		if(e.getInventory() == null) return;
		if(e.getCurrentItem() == null) return;
		if(e.getCurrentItem().getItemMeta() == null) return;
		if(e.getCurrentItem().getItemMeta().getDisplayName() == null) return;
		// Cancelling stops the clicked button from being taken out of the menu; the Settings menu
		// puts its single button in slot 1.
		if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§c§lSettings")) {
			Inventory inv = Bukkit.createInventory(null, 9, "§b「§6§lNevive§b」 §6- §bSettings");
			ItemStack reload = new ItemStack(Material.PAPER);
			ItemMeta meta = reload.getItemMeta();
			meta.setDisplayName("§a§lReload Config");
			reload.setItemMeta(meta);
			inv.setItem(1, reload);
			p.playSound(p.getLocation(), Sound.NOTE_PLING, 1F, 1F);
			p.openInventory(inv);
			e.setCancelled(true);
		}
		// The reload goes through the plugin field set in onEnable; the inventory is closed before
		// the confirmation message is sent.
		if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§a§lReload Config")) {
			e.setCancelled(true);
			this.plugin.reloadConfig();
			p.closeInventory();
			p.sendMessage("§b「§6§lNevive§b」 §bConfig has reloaded");
		}
		// Status and Checks only cancel the click, which keeps those items in place.
		if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§c§lStatus:")) {
			e.setCancelled(true);
		}
		if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§c§lChecks")) {
			e.setCancelled(true);
		}
	}
	
}
