/*
 * Lists each kind of detection; Check.onFlag prints the constant's name inside its flag message.
 */
package callanex;

public enum HackType {

	HitBox,
	Retard,
	Reach, 
	KillAura, 
	Fly,
	NoFall,
	Glide,
	Step,
	NoSlowdown,
	BedFucker,
	Speed,
	Timer,
	Spider,
	SpeedMine,
	Criticals,
	Scaffold,
	Sneak,
	InvalidMove,
	Aimbot,
	AntiKnockback;
	
}
